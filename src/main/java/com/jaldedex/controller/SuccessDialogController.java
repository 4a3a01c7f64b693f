/*
 * Controls the success dialog. initialize shows the success icon and copies the shared static
 * message and detail into the labels, so those must be set before the FXML loads. hide stores HIDE
 * in the shared result and closes dialogStage.
 */
package com.jaldedex.controller;

import com.jaldedex.cons.Constant;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;

public class SuccessDialogController extends DialogController implements Initializable {
	@FXML
	private Label messageLabel;
	@FXML
	private Label detailsLabel;
	@FXML
	private ImageView imgvTip;
	@FXML
	private HBox actionParent;
	@FXML
	private HBox okParent;
	@FXML
	private Button okButton;

	@Override
	public void initialize(URL url, ResourceBundle rb) {
		imgvTip.setImage(Constant.ICON_SUCCESS);
		messageLabel.setText(message);
		detailsLabel.setText(detail);
	}

	@FXML
	public void hide() {
		super.hideAction();
	}

}
