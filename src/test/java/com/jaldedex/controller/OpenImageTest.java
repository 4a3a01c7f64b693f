/*
 * Checks openImage on plain and password-protected images: rows come back numbered from 1, the
 * image length excludes the tail, and only the right password fills the table. On a wrong or
 * cancelled password the open file and the password are cleared.
 */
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

	/** 在新的主界面中打开一张没有密码、带有rows的图片 */
	static File openImage(Path dir, String... rows) throws Exception {
		PictureTailController controller = Fx.mainWindow();
		File file = image(dir, "image.png", "", rows);
		Fx.run(() -> controller.openImage(file));
		return file;
	}

	@Test
	public void imageWithRowsListsThemNumbered() throws Exception {
		openImage(dir, "第一行", "http://b.example");
		assertEquals(List.of("1:第一行", "2:http://b.example"), Fx.rows());
		// 15 is the byte count of the image part written by image(). The appended tail is
		// excluded.
		assertEquals(15, PictureTailController.fileImgRealLength);
	}

	@Test
	public void imageWithoutTailOpensWithNoRows() throws Exception {
		File file = openImage(dir);
		assertEquals(List.of(), Fx.rows());
		assertEquals(file.length(), PictureTailController.fileImgRealLength);
	}

	/**
	 * 打开有密码的图片，在密码框中依次输入inputs（null表示直接关闭密码框）：输错后还有下一个时在提示中按确定重新输入，
	 * 否则按取消，再关掉随后的提示
	 */
	static void openProtected(PictureTailController controller, File file, String... inputs) throws Exception {
		// Resets the shared dialog result left behind by earlier dialogs before this open starts.
		DialogController.result = DialogController.HIDE;
		CompletableFuture<Void> opened = Fx.start(() -> controller.openImage(file));
		Stage prompt = Fx.dialog("-密码");
		for (int i = 0; i < inputs.length; i++) {
			String input = inputs[i];
			Fx.start(() -> {
				if (input == null) {
					prompt.hide();
				} else {
					((PasswordField) prompt.getScene().lookup("#pswInput")).setText(input);
					((Button) prompt.getScene().lookup("#okButton")).fire();
				}
			});
			// While the prompt is open, password holds the file's password, so a different input
			// means a wrong password. A retry dialog then follows: its OK reopens the prompt and
			// its cancel gives up. The last input picks cancel.
			if (input != null && !input.equals(PictureTailController.password)) {
				Fx.run(Fx.button(Fx.dialog("-密码校验"), i + 1 < inputs.length ? "确定" : "取消")::fire);
			}
		}
		// After giving up, openImage shows one more alert titled with the same suffix, and it must
		// be hidden before the open can return. A null last input never equals the reset password,
		// so it also takes this path.
		if (!PictureTailController.password.equals(inputs[inputs.length - 1])) {
			Fx.run(Fx.dialog("-密码校验")::hide);
		}
		opened.get();
	}

	@Test
	public void protectedImageShowsRowsOnlyForTheRightPassword() throws Exception {
		File file = image(dir, "p.png", "pw", "秘密");
		openProtected(Fx.mainWindow(), file, "pw");
		assertEquals(List.of("1:秘密"), Fx.rows());
		assertEquals("pw", PictureTailController.password);

		openProtected(Fx.mainWindow(), file, "wrong", "pw");
		assertEquals(List.of("1:秘密"), Fx.rows());

		// null closes the prompt without entering anything. It must end the same way as a wrong
		// password.
		for (String wrong : new String[] {"wrong", null}) {
			openProtected(Fx.mainWindow(), file, wrong);
			assertEquals(List.of(), Fx.rows());
			assertNull(PictureTailController.fileImgChoose);
			assertEquals("", PictureTailController.password);
		}
	}
}
