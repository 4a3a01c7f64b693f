/*
 * Opens the About dialog from the main window and checks its text against the bundled about.txt.
 * It then checks that clicking the website link records the website constant in the opened-content
 * log.
 */
package com.jaldedex.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jaldedex.Fx;
import com.jaldedex.cons.Constant;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javafx.scene.control.Hyperlink;
import javafx.scene.control.TextArea;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

public class AboutTest {

	@Test
	public void aboutShowsAboutTxtAndWebsiteLinkReachesTheStandIn() throws Exception {
		Fx.mainWindow();
		// Started without waiting because the About dialog is modal and blocks the click handler
		// until hidden.
		CompletableFuture<Void> shown = Fx.start(Fx.button("关于")::fire);
		Stage about = Fx.dialog("-关于");
		String text = new String(getClass().getResourceAsStream("/com/jaldedex/resource/about.txt").readAllBytes(),
				StandardCharsets.UTF_8);
		assertEquals(text, ((TextArea) about.getScene().lookup("#txaAbout")).getText());

		assertEquals(List.of(Constant.MY_SOFTWARE_WEBSITE),
				Fx.opened(((Hyperlink) about.getScene().lookup("#lkWebsite"))::fire));
		Fx.run(about::hide);
		// Completes only after hiding the dialog lets the handler return.
		shown.get();
	}
}
