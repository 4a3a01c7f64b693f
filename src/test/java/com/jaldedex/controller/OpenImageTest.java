package com.jaldedex.controller;

import static com.jaldedex.util.FileAndTailUtilTest.image;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.jaldedex.Fx;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javafx.scene.control.Button;
import javafx.scene.control.PasswordField;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class OpenImageTest {
	@TempDir
	Path dir;

	@Test
	public void imageWithRowsListsThemNumbered() throws Exception {
		PictureTailController controller = Fx.mainWindow();
		File file = image(dir, "a.png", "", "第一行", "http://b.example");
		Fx.run(() -> controller.openImage(file));
		assertEquals(List.of("1:第一行", "2:http://b.example"), Fx.rows());
		assertEquals(15, PictureTailController.fileImgRealLength);
	}

	@Test
	public void imageWithoutTailOpensWithNoRows() throws Exception {
		PictureTailController controller = Fx.mainWindow();
		File file = image(dir, "plain.png", "");
		Fx.run(() -> controller.openImage(file));
		assertEquals(List.of(), Fx.rows());
		assertEquals(file.length(), PictureTailController.fileImgRealLength);
	}

	/** 打开有密码的图片，在密码框中输入input（null表示直接关闭密码框） */
	private void openProtected(String input) throws Exception {
		PictureTailController controller = Fx.mainWindow();
		DialogController.result = DialogController.HIDE;
		File file = image(dir, "p.png", "pw", "秘密");
		CompletableFuture<Void> opened = Fx.start(() -> controller.openImage(file));
		Stage prompt = Fx.dialog("-密码");
		Fx.run(() -> {
			if (input == null) {
				prompt.hide();
			} else {
				((PasswordField) prompt.getScene().lookup("#pswInput")).setText(input);
				((Button) prompt.getScene().lookup("#okButton")).fire();
			}
		});
		if (!"pw".equals(input)) {
			Stage alert = Fx.dialog("-密码校验");
			Fx.run(alert::hide);
		}
		opened.get();
	}

	@Test
	public void protectedImageShowsRowsOnlyForTheRightPassword() throws Exception {
		openProtected("pw");
		assertEquals(List.of("1:秘密"), Fx.rows());
		assertEquals("pw", PictureTailController.password);

		for (String wrong : new String[] {"wrong", null}) {
			openProtected(wrong);
			assertEquals(List.of(), Fx.rows());
			assertNull(PictureTailController.fileImgChoose);
			assertEquals("", PictureTailController.password);
		}
	}
}
