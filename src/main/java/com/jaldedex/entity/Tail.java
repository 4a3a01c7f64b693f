/*
 * Holds one numbered piece of text stored after an image, along with the three 40-pixel buttons
 * shown beside it in its row. The no-argument constructor sets up the copy and delete buttons and
 * creates a hidden browser button. The two-argument constructor and setTail then check the text
 * and show the browser button only when it can be opened with the system default program. Icons
 * come from classpath images scaled to 18 by 18.
 */
package com.jaldedex.entity;

import com.jaldedex.controller.PictureTailController;
import com.jaldedex.util.FileAndTailUtil;

import javafx.scene.control.Button;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

/**
 * 图片后方内容实体类
 *
 */
public final class Tail {

	private int index;
	private String tail;
	private Button copy = new Button();	//复制按钮
	private Button delete = new Button();	//删除按钮
	private Button browser = null;	//浏览器打开按钮
	
	/**
	 * 初始化'复制','删除','浏览器打开'按钮的样式
	 */
	public Tail(){
		// 设置复制按钮
		this.copy.setGraphic(Tail.getImageViewByPicName("blue/copy.png"));
		this.copy.setPrefWidth(40);
		this.copy.setTooltip(new Tooltip("复制该行内容到粘贴板"));
		
		// 设置删除按钮
		this.delete.setGraphic(Tail.getImageViewByPicName("blue/delete.png"));
		this.delete.setPrefWidth(40);
		this.delete.setTooltip(new Tooltip("删除该行"));
		
		
		// 设置互联网按钮
		this.browser = new Button();
		this.browser.setPrefWidth(40);
		this.browser.setVisible(false);
	}
	
	/**
	 * Calls this() first so the browser button exists before initBrowserButton changes it.
	 */
	public Tail(int index, String tail){
		this(); // 初始化按钮
		this.index = index;
		this.initBrowserButton(tail); // 图片后面内容是否可以浏览器打开
		this.tail = tail;
	}
	
	public int getIndex() {
		return index;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public String getTail() {
		return tail;
	}
	
	public void setTail(String tail) {
		this.initBrowserButton(tail); // 图片后面内容是否可以浏览器打开
		this.tail = tail;
	}
	
	/**
	 * 是否可以在浏览器中打开
	 */
	private void initBrowserButton(String tail){
		// 图片后面内容是否可以浏览器打开
		if(FileAndTailUtil.canOpenInBrowser(tail)){
			// Each matching call replaces the tooltip, icon and action, so the button opens the
			// current text; a failed open shows an alert instead of throwing.
			this.browser.setVisible(true);
			this.browser.setTooltip(new Tooltip("在浏览器中打开"));
			
			this.browser.setGraphic(Tail.getImageViewByPicName("blue/internet.png"));
			
			this.browser.setOnAction(event -> {
				try {
					FileAndTailUtil.startInCmd(tail);
				} catch (Exception e) {
					PictureTailController.showAlertDialog("错误", "提示", "浏览器打开该内容失败，请稍后重试！");
				}
			});
		}else{
			// Only hidden: an action set by an earlier matching text stays attached.
			this.browser.setVisible(false);
		}
	}

	public Button getCopy() {
		return copy;
	}

	public void setCopy(Button copy) {
		this.copy = copy;
	}

	public Button getDelete() {
		return delete;
	}

	public void setDelete(Button delete) {
		this.delete = delete;
	}

	@Override
	public String toString() {
		return "Tail ["  +
				"index=" + index + 
				", tail=" + tail +
				"]";
	}

	public Button getBrowser() {
		return browser;
	}

	public void setBrowser(Button browser) {
		this.browser = browser;
	}

	/**
	 * Builds a new ImageView on each call, because one node can sit in only one place in a scene
	 * graph.
	 */
	public static ImageView getImageViewByPicName(String picName){
		ImageView imageView = new ImageView(new Image("/com/jaldedex/resource/images/"+picName));
		imageView.setFitHeight(18);
		imageView.setFitWidth(18);
		return imageView;
	}
}
