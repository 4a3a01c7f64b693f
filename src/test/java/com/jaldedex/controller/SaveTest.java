/*
 * Tests saving, exporting and the unsaved-changes prompt on close. A saved copy must keep the
 * original image bytes, hold a single tail, and reopen with the new row and password. Export
 * writes plain lines to .txt and index,text pairs to .csv. Closing with unsaved edits keeps or
 * closes the window depending on the button clicked in the quit dialog.
 */
package com.jaldedex.controller;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldedex.Fx;
import com.jaldedex.util.FileAndTailUtil;
import com.jaldedex.util.SimpleEncodingUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javafx.event.Event;
import javafx.scene.control.Button;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class SaveTest {
	@TempDir
	Path dir;

	@Test
	public void savedImageReopensWithRowsAndPasswordAndOneTail() throws Exception {
		File file = OpenImageTest.openImage(dir, "旧的一行");
		Fx.run(() -> Fx.table().getItems().get(0).setTail("新的一行"));
		PictureTailController.password = "新密码";

		// 像saveTails2NewFile一样写入新文件
		File saved = dir.resolve("saved.png").toFile();
		FileAndTailUtil.outputImg2File(PictureTailController.imgBytes, PictureTailController.fileImgRealLength, saved);
		FileAndTailUtil.appendTail2Img(Fx.table().getItems(), PictureTailController.password, saved);

		byte[] bytes = Files.readAllBytes(saved.toPath());
		// The first 15 bytes are the image part, and they must match the source file exactly.
		assertArrayEquals(Arrays.copyOf(Files.readAllBytes(file.toPath()), 15), Arrays.copyOf(bytes, 15));
		String text = new String(bytes, StandardCharsets.UTF_8);
		String begin = SimpleEncodingUtil.enCoding("<mingmingruyue>");
		// Equal first and last positions, together with the successful reopen below, show the old
		// tail was not carried over with the image bytes.
		assertEquals(text.indexOf(begin), text.lastIndexOf(begin));
		OpenImageTest.openProtected(Fx.mainWindow(), saved, "新密码");
		assertEquals(List.of("1:新的一行"), Fx.rows());
		assertEquals(15, PictureTailController.fileImgRealLength);
	}

	@Test
	public void exportWritesTxtLinesAndCsvIndexText() throws Exception {
		OpenImageTest.openImage(dir, "first", "http://second");
		for (String name : new String[] {"rows.txt", "rows.csv"}) {
			FileAndTailUtil.exportTail(Fx.table().getItems(), dir.resolve(name).toFile());
		}
		assertEquals(List.of("first", "http://second"), Files.readAllLines(dir.resolve("rows.txt")));
		assertEquals(List.of("1,first", "2,http://second"), Files.readAllLines(dir.resolve("rows.csv")));
	}

	/** 有未保存的修改时关闭主界面，在退出对话框中点button */
	private Stage closeUnsaved(String button) throws Exception {
		Fx.mainWindow();
		Stage main = PictureTailController.initStage;
		// With no image open, clicking save shows a notice and saves nothing, so the edited flag
		// stays set.
		PictureTailController.fileImgChoose = null;
		PictureTailController.editAndSave.justEditedAndNotSave();
		// Fired as the window system would on a close attempt. It runs without waiting, because
		// the handler blocks in the quit dialog.
		CompletableFuture<Void> closing = Fx.start(() -> Event.fireEvent(main, new WindowEvent(main, WindowEvent.WINDOW_CLOSE_REQUEST)));
		Stage quit = Fx.dialog("-退出");
		Fx.run(((Button) quit.getScene().lookup(button))::fire);
		if (button.equals("#btnSave")) {
			// 没有打开图片，保存时提示先打开图片，没有保存就不关闭
			Fx.run(Fx.dialog("-保存图片")::hide);
		}
		// Waits for the close handler. Whether the request was consumed decides whether the stage
		// stays showing.
		closing.get();
		return main;
	}

	@Test
	public void quitDialogSavesDiscardsOrKeepsTheWindow() throws Exception {
		// A save that fails keeps the window, "don't save" closes it, and cancel keeps it.
		assertTrue(closeUnsaved("#btnSave").isShowing());
		assertFalse(closeUnsaved("#btnNotSave").isShowing());
		assertTrue(closeUnsaved("#btnCancel").isShowing());

		Fx.mainWindow();
		Stage main = PictureTailController.initStage;
		PictureTailController.editAndSave.init();
		// With no unsaved edits no dialog opens, so the request can be awaited directly. An
		// unconsumed request closes the stage.
		Fx.run(() -> Event.fireEvent(main, new WindowEvent(main, WindowEvent.WINDOW_CLOSE_REQUEST)));
		assertFalse(main.isShowing());
	}
}
