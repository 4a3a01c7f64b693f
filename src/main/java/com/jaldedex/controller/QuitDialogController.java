/*
 * Quit prompt whose three buttons map onto the shared result, each then closing dialogStage: save
 * stores OK (1), cancel stores NO (-1), and doNotSave stores HIDE (0). Callers must go by these
 * values, not the method names. initialize shows the info icon and the shared message and detail.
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

public class QuitDialogController extends DialogController implements Initializable {
	@FXML
	private Label messageLabel;
	@FXML
	private Label detailsLabel;
	@FXML
	private ImageView imgvTip;
	@FXML
	private Button btnSave;
	@FXML
	private Button btnNotSave;
	@FXML
	private Button btnCancel;

	@Override
	public void initialize(URL url, ResourceBundle rb) {
		imgvTip.setImage(Constant.ICON_INFO);
		messageLabel.setText(message);
		detailsLabel.setText(detail);
	}
	@FXML
	public void save(){
		super.okAction();
	}
	
	@FXML
	private void cancel(){
		super.noAction();
	}
	
	@FXML
	private void doNotSave(){
		super.hideAction();
	}
}
