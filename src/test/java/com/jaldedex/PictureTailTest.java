/*
 * Starts the application on a fresh stage, checks that it shows with its title and the five column
 * headers in order, then closes it.
 */
package com.jaldedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldedex.picturetail.PictureTail;

import java.util.stream.Collectors;

import javafx.scene.control.TableView;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

public class PictureTailTest {

	@Test
	public void startShowsMainWindowWithFiveColumns() {
		// The stage is created and started on the FX thread, and the stage is returned for the
		// assertions.
		Stage stage = Fx.get(() -> {
			Stage s = new Stage();
			new PictureTail().start(s);
			return s;
		});
		assertTrue(stage.isShowing());
		assertEquals("图片内容管家", stage.getTitle());
		TableView<?> table = (TableView<?>) stage.getScene().lookup("#tailTable");
		assertEquals("序号,内容,复制,删除,打开",
				table.getColumns().stream().map(c -> c.getText()).collect(Collectors.joining(",")));
		Fx.run(stage::close);
	}
}
