/*
 * Changes an existing password. The old password must equal PictureTailController.password, and
 * the two new entries must match after trimming. Then the trimmed value replaces
 * PictureTailController.password, isSuccess becomes true, the dialog closes and a success dialog
 * is queued. Errors appear in the label beside each field rather than in dialogs.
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

public class ResetPasswordDialogController extends DialogController implements Initializable {
	@FXML
	private PasswordField txtPreviousP;
	@FXML
	private PasswordField psw1;
	@FXML
	private PasswordField psw2;
	@FXML
	private Button btnOk;
	@FXML
	private Button btnReset;
	@FXML
	private Label lblpsw;
	@FXML
	private Label lblpsw2;
	@FXML
	private Label lblPreviousP;

	@Override
	public void initialize(URL url, ResourceBundle rb) {
		
	}

	@FXML
	private void setPassword() {
		isSuccess = false;
		// All three fields are checked before anything is reported, so every blank field gets its
		// own message in one pass. Text of only spaces counts as blank.
		boolean previousEmpty = txtPreviousP.getText().trim().equals("");
		boolean psw1Empty = psw1.getText().trim().equals("");
		boolean psw2Empty = psw2.getText().trim().equals("");
		if (psw1Empty || psw2Empty || previousEmpty) {
			if (previousEmpty) {
				lblPreviousP.setText("* 原密码不能为空!");
			}
			if (psw1Empty) {
				lblpsw.setText("* 密码不能为空!");
			}
			if (psw2Empty) {
				lblpsw2.setText("* 确认密码不能为空!");
			}
		} else {
			lblPreviousP.setText("");
			lblpsw.setText("");
			lblpsw2.setText("");
			// The old password is compared untrimmed while the new one is stored trimmed. For
			// example, "abc " is saved as "abc", and a later old-password entry of "abc " will
			// then fail to match.
			if (txtPreviousP.getText().equals(PictureTailController.password)) {
				if (!psw1.getText().trim().equals(psw2.getText().trim())) {
					lblpsw2.setText("* 两次密码输入不统一，请重新输入！");
				} else {
					isSuccess = true;
					PictureTailController.password = psw1.getText().trim();
					dialogStage.getScene().getWindow().hide();
					// 同SetPasswordDialogController：等本对话框关闭后再弹出提示
					Platform.runLater(() -> DialogUtil
							.getInstance()
							.setDialog(
									new Dialog.Builder(new SuccessFxml(),
											dialogStage, "密码设置", "提示", "密码设置成功，完成内容编辑后注意保存！").build()));
				}
			} else {
				lblPreviousP.setText("原密码输入错误！");
			}
		}
	}

	@FXML
	private void clearPassword() {
		// Only the fields are emptied; any error text in the labels stays.
		psw1.setText("");
		psw2.setText("");
		txtPreviousP.setText("");
	}
	
	@FXML
	public void pswKeyPressed(KeyEvent e){
		if (e.getCode() == KeyCode.ENTER) {
			setPassword();
		}
	}
}
