/*
 * Controls the alert dialog. initialize shows the alert icon and copies the shared static message
 * and detail into the labels, so those must be set before the FXML loads. ok stores OK and hide
 * stores HIDE in the shared result, then the dialog closes.
 */
package com.jaldedex.controller;

import com.jaldedex.cons.Constant;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;

public class AlertDialogController extends DialogController implements Initializable {
	@FXML
	private Label messageLabel;
	@FXML
	private Label detailsLabel;
	@FXML
	private ImageView imgvTip;

	@Override
	public void initialize(URL url, ResourceBundle rb) {
		imgvTip.setImage(Constant.ICON_ALERT);
		messageLabel.setText(message);
		detailsLabel.setText(detail);
	}

	@FXML
	public void ok(){
		super.okAction();
	}
	
	@FXML
	public void hide(){
		super.hideAction();
	}
}
