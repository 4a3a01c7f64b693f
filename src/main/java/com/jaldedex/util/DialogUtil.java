/*
 * Opens popup windows described by a Dialog through one shared, lazily created instance. Setting a
 * dialog shows it at once. The message and detail are first put in DialogController's static
 * fields, then the FXML is loaded. The new stage is recorded in PasswordDialogController or
 * DialogController, depending on the Fxml type.
 */
package com.jaldedex.util;

import com.jaldedex.cons.Constant;
import com.jaldedex.controller.DialogController;
import com.jaldedex.controller.PasswordDialogController;
import com.jaldedex.controller.PictureTailController;
import com.jaldedex.util.fxml.PasswordFxml;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * 对话框工具类
 *
 */
public class DialogUtil {
    private static DialogUtil dialogUtil = null;
    private Dialog dialog;
    
    private DialogUtil(){}
	
    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static DialogUtil getInstance(){
    	if(dialogUtil == null){
    		dialogUtil = new DialogUtil();
    	}
    	return dialogUtil;
    }
    
    public void showDialog(){
    	// With no dialog set, nothing is shown.
    	if(this.dialog != null){
    		
	    	DialogController.message = this.dialog.getMessage(); // 对话框对应信息
	    	DialogController.detail = this.dialog.getDetail(); // 对话框详细信息
	    	
	        Parent root = null;
			try {
				root = FXMLLoader.load(this.dialog.getFxml().getFxmlURL());
			} catch (IOException ex) {
				Logger.getLogger(PictureTailController.class.getName()).log(Level.SEVERE, null, ex);
			}
			
		    Stage stage = new Stage();
		    
		    //记录弹出的是文件密码还是其他提示框
		    if(this.dialog.getFxml() instanceof PasswordFxml){
		    	PasswordDialogController.passwordStage = stage;
		    }else{
		    	DialogController.dialogStage = stage;
		    }
		    
		    Scene scene = new Scene(root);
		    // initOwner must run before the stage is shown; it ties the popup to the given window.
		    stage.initOwner(this.dialog.getOwnerStage());

		    stage.setTitle(Constant.SOFTWARE_TITLE + "-" + this.dialog.getTitle());
	        stage.getIcons().add(Constant.SOFTWARE_LOGO); // 程序图标
		    stage.setScene(scene);
		    stage.setResizable(false);
		    // Blocks the caller until the user closes this window.
		    stage.showAndWait();
    	}
    }

	public Dialog getDialog() {
		return dialog;
	}

	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
		// Shows the dialog immediately, so setDialog returns only after the window is closed.
		this.showDialog();
	}
    
}
