/*
 * Controls the About dialog. On load it fills the text area with FileAndTailUtil.getAboutInfo(),
 * and its two link handlers open the site address or the chat address through the Windows command
 * shell. If the shell cannot be started, an alert titled 关于 is shown over the shared dialogStage.
 */
package com.jaldedex.controller;

import com.jaldedex.cons.Constant;
import com.jaldedex.util.Dialog;
import com.jaldedex.util.DialogUtil;
import com.jaldedex.util.FileAndTailUtil;
import com.jaldedex.util.fxml.AlertFxml;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.TextArea;
import javafx.scene.layout.HBox;

public class AboutDialogController extends DialogController implements Initializable {
	@FXML
	private Hyperlink lkWebsite;
	@FXML
	private Hyperlink lkMingmingruyue;
	@FXML
	private TextArea txaAbout;
	@FXML
	private HBox actionParent;
	@FXML
	private HBox okParent;

	@Override
	public void initialize(URL url, ResourceBundle rb) {
		txaAbout.setText(FileAndTailUtil.getAboutInfo());
	}

	@FXML
	public void openWebSite(ActionEvent e) {
		openWebSite(Constant.MY_SOFTWARE_WEBSITE);
	}

	@FXML
	public void openMyQQ(ActionEvent e) {
		openWebSite(Constant.MY_QQ_CHAT);
	}

	private void openWebSite(String url) {
		try {
			// The quoted " " fills the window-title argument of start, so the quoted URL that
			// follows is taken as the target rather than as a title.
			Runtime.getRuntime().exec(new StringBuilder("cmd.exe /c start \" \" \"").append(url).append("\"").toString());
		} catch (IOException e) {
			DialogUtil.getInstance().setDialog(new Dialog.Builder(new AlertFxml(), dialogStage, "关于", "提示", "打开网址错误！").build());
		}
	}

}
