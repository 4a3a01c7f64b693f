/*
 * Holds what a popup needs: the FXML to load, the owner stage, and the title, message and detail
 * texts. Instances are made only through Builder, whose constructor takes all five values at once
 * and whose build copies them into a new Dialog. Dialog has no setters, so a built instance keeps
 * these values, and DialogUtil reads them when it opens the window.
 */
package com.jaldedex.util;

import com.jaldedex.util.fxml.Fxml;

import javafx.stage.Stage;

/**
 * 对话框实体类
 *
 */
public class Dialog {
    private Fxml fxml;
    private String title;
    private String message;
    private String detail;
    private Stage ownerStage;
    
    private Dialog(){}
    
    private Dialog(Builder builder){
    	this.fxml = builder.fxml;
    	this.ownerStage = builder.ownerStage;
    	this.title = builder.title;
    	this.message = builder.message;
    	this.detail = builder.detail;
    }
    
    /**
     * Dialog的建造者模式构造器
     *
     */
    public static class Builder{
	    private Fxml fxml;
	    private String title;
	    private String message;
	    private String detail;
	    private Stage ownerStage;
	    
	    public Builder(Fxml fxml, Stage ownerStage, String title, String message, String detail){
	    	this.fxml = fxml;
	    	this.ownerStage = ownerStage;
	    	this.title = title;
	    	this.message = message;
	    	this.detail = detail;
	    }
	    
	    public Dialog build(){
	    	return new Dialog(this);
	    }
    }
    
	public String getTitle() {
		return title;
	}
	
	public String getMessage() {
		return message;
	}
	
	public String getDetail() {
		return detail;
	}

	public Stage getOwnerStage() {
		return ownerStage;
	}
	
	public Fxml getFxml() {
		return fxml;
	}
	
	@Override
	public String toString() {
		return "Dialog [fxml=" + fxml + ", title=" + title + ", message=" + message + ", detail=" + detail
				+ ", ownerStage=" + ownerStage + "]";
	}

}
