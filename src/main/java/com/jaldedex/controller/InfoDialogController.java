/*
 * Controls the info dialog. initialize sets the info icon and copies the shared static message and
 * detail into the labels. hide, the only action, stores HIDE in result and closes dialogStage.
 */
package com.jaldedex.controller;

import com.jaldedex.cons.Constant;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;

public class InfoDialogController extends DialogController implements Initializable {
	@FXML
	private Label messageLabel;
	@FXML
	private Label detailsLabel;
	@FXML
	private ImageView imgvTip;

	@Override
	public void initialize(URL url, ResourceBundle rb) {
		imgvTip.setImage(Constant.ICON_INFO);
		messageLabel.setText(message);
		detailsLabel.setText(detail);
	}
	
	@FXML
	public void hide(){
		super.hideAction();
	}
}
