/*
 * Checks a typed password against PictureTailController.password in its own passwordStage window,
 * with Enter doing the same as the button. A match sets isSuccess to true and closes the window. A
 * mismatch shows an alert and sets isSuccess to false.
 */
package com.jaldedex.controller;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.PasswordField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.stage.Stage;

public class PasswordDialogController extends DialogController implements Initializable {
	@FXML
	private PasswordField pswInput;
	@FXML
	private HBox actionParent;
	@FXML
	private Button cancelButton;
	@FXML
	private HBox okParent;
	@FXML
	private Button okButton;
	/**
	 * passwordStage must be assigned before any handler runs, because hideAction and
	 * validationPassword hide its window without checking for null.
	 */
	public static Stage passwordStage;
	
	@Override
	public void initialize(URL url, ResourceBundle rb) {
		
	}
	@FXML
	@Override
	public void hideAction() {
		isSuccess = false;
		super.hideAction();
		passwordStage.getScene().getWindow().hide();
	}

	@FXML
	public void validationPassword() {
		// PictureTailController.password must not be null or equals throws; an empty input does
		// not match any non-empty password.
		if (PictureTailController.password.equals(pswInput.getText())) {
			isSuccess = true;
			passwordStage.getScene().getWindow().hide();
		} else {
			isSuccess = false;
			PictureTailController.showAlertDialog("密码校验", "提示", "密码输入错误，请重新输入！");
			// result is a static shared by all dialogs, so this reads whatever the alert's action
			// last stored. HIDE closes the password window, while OK leaves it open for another
			// try.
			if (AlertDialogController.result == DialogController.HIDE) {
				passwordStage.getScene().getWindow().hide();
			}
		}
	}
	
	@FXML
	public void pswKeyPressed(KeyEvent e){
		if (e.getCode() == KeyCode.ENTER) {
			validationPassword();
		}
	}



}
