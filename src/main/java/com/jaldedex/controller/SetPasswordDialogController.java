/*
 * Sets a first password from two entries, with Enter doing the same as the button. Both must be
 * non-blank and equal after trimming. Then the trimmed value goes to
 * PictureTailController.password, isSuccess becomes true, the dialog window is hidden and a
 * success dialog is queued.
 */
package com.jaldedex.controller;

import com.jaldedex.util.Dialog;
import com.jaldedex.util.DialogUtil;
import com.jaldedex.util.fxml.SuccessFxml;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class SetPasswordDialogController extends DialogController implements Initializable {
	@FXML
	private PasswordField psw1;
	@FXML
	private PasswordField psw2;
	@FXML
	private Label lblpsw;
	@FXML
	private Label lblpsw2;
	@FXML
	private Button btnOk;
	@FXML
	private Button btnReset;

	@Override
	public void initialize(URL url, ResourceBundle rb) {
		
	}

	@FXML
	private void setPassword() {
		isSuccess = false;
		// Both fields are checked before anything is reported, so each blank one gets its message.
		// For example, "  " and "x" marks only the first field, since spaces alone count as blank.
		boolean psw1Empty = psw1.getText().trim().equals("");
		boolean psw2Empty = psw2.getText().trim().equals("");
		if (psw1Empty || psw2Empty) {
			if (psw1Empty) {
				lblpsw.setText("* 密码不能为空!");
			}
			if (psw2Empty) {
				lblpsw2.setText("* 确认密码不能为空!");
			}
		} else {
			lblpsw.setText("");
			lblpsw2.setText("");
			// The comparison uses trimmed text, so "abc" and " abc " count as equal and "abc" is
			// stored.
			if (!psw1.getText().trim().equals(psw2.getText().trim())) {
				lblpsw2.setText("* 两次密码输入不统一，请重新输入！");
			} else {
				isSuccess = true;
				PictureTailController.password = psw1.getText().trim();
				dialogStage.getScene().getWindow().hide();
				// 等本对话框的showAndWait返回后再弹出提示：在本对话框的事件里直接弹出时，
				// Linux(GTK)下提示框不会绘制
				Platform.runLater(() -> DialogUtil
						.getInstance()
						.setDialog(new Dialog.Builder(new SuccessFxml(),
								dialogStage, "密码设置", "提示", "密码设置成功，完成内容编辑后注意保存！")
								.build()));
			}
		}
	}

	/**
	 * Only the fields are emptied; any error text in the labels stays.
	 */
	@FXML
	private void clearPassword() {
		psw1.setText("");
		psw2.setText("");
	}
	
	@FXML
	public void pswKeyPressed(KeyEvent e){
		if (e.getCode() == KeyCode.ENTER) {
			setPassword();
		}
	}
}
