/*
 * Tests row editing in the main table: adding rejects blank text and numbers new rows after the
 * last, deleting renumbers, copy puts text on the system clipboard, and committing a cell edit
 * changes the row. It also covers which texts count as links and what a row's open button records.
 */
package com.jaldedex.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldedex.Fx;
import com.jaldedex.entity.Tail;
import com.jaldedex.util.FileAndTailUtil;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javafx.event.Event;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.Clipboard;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class RowsTest {
	@TempDir
	Path dir;

	/**
	 * Read on the FX thread, since the table's items belong to it.
	 */
	private Tail row(int i) {
		return Fx.get(() -> Fx.table().getItems().get(i));
	}

	@Test
	public void addRefusesBlankAndAppendsWithNextNumber() throws Exception {
		OpenImageTest.openImage(dir, "a", "b");
		TextField field = (TextField) PictureTailController.initStage.getScene().lookup("#txtTail");
		// Whitespace-only text triggers the modal "add content" notice.
		Fx.run(() -> field.setText("   "));
		CompletableFuture<Void> added = Fx.start(Fx.button("添加")::fire);
		Fx.run(Fx.dialog("-添加内容")::hide);
		added.get();
		assertEquals(List.of("1:a", "2:b"), Fx.rows());
		// Opening an image resets the edited flag, so a refused add leaves it clear.
		assertFalse(PictureTailController.editAndSave.hasEditedNotSave());

		// No dialog appears for valid text, so the click can run and be awaited in one step.
		Fx.run(() -> {
			field.setText("第三行");
			Fx.button("添加").fire();
		});
		assertEquals(List.of("1:a", "2:b", "3:第三行"), Fx.rows());
		assertEquals("", field.getText());
		assertTrue(PictureTailController.editAndSave.hasEditedNotSave());
	}

	@Test
	public void deleteOfMiddleRowRenumbersTheRest() throws Exception {
		OpenImageTest.openImage(dir, "a", "b", "c");
		Fx.run(() -> row(1).getDelete().fire());
		assertEquals(List.of("1:a", "2:c"), Fx.rows());
		assertTrue(PictureTailController.editAndSave.hasEditedNotSave());
	}

	@Test
	public void copyPutsRowTextOnClipboard() throws Exception {
		OpenImageTest.openImage(dir, "a", "复制我");
		Fx.run(() -> row(1).getCopy().fire());
		assertEquals("复制我", Fx.get(() -> Clipboard.getSystemClipboard().getString()));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void editCommitChangesRowAndMarksUnsaved() throws Exception {
		OpenImageTest.openImage(dir, "a", "b");
		TableView<Tail> table = Fx.table();
		assertTrue(table.isEditable());
		TableColumn<Tail, String> column = (TableColumn<Tail, String>) table.getColumns().get(1);
		// Simulates the commit event that the text column receives when a cell edit finishes, with
		// a new value for row 0.
		Fx.run(() -> Event.fireEvent(column, new TableColumn.CellEditEvent<>(table,
				new TablePosition<>(table, 0, column), TableColumn.editCommitEvent(), "http://改过")));
		assertEquals(List.of("1:http://改过", "2:b"), Fx.rows());
		// The row's open button becomes visible once its text looks like a link.
		assertTrue(row(0).getBrowser().isVisible());
		assertTrue(PictureTailController.editAndSave.hasEditedNotSave());
	}

	@Test
	public void onlyLinksCanOpenInBrowser() {
		for (String link : new String[] {"http://a", "https://a", "www.a.com", "ftp://a", "thunder:abc"}) {
			assertTrue(FileAndTailUtil.canOpenInBrowser(link), link);
		}
		// Link detection looks at how the text starts, so a link in the middle does not count.
		assertFalse(FileAndTailUtil.canOpenInBrowser("去 http://a 看看"));
	}

	@Test
	public void linkRowOpenButtonReachesTheStandIn() throws Exception {
		String link = "https://example.org/a?b=1&c=\"引号\" 空格";
		OpenImageTest.openImage(dir, "plain", link);
		// The recorded text has its double quotes removed, while spaces and other characters pass
		// through.
		assertEquals(List.of(link.replace("\"", "")), Fx.opened(() -> row(1).getBrowser().fire()));
	}
}
