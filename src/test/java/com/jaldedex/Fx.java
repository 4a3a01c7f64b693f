/*
 * Test helpers that start the JavaFX platform once and run code on its thread. They load the main
 * window the way the application does and find controls by fx:id or button text. They also poll
 * for dialog windows by title suffix and read the log file whose path comes from
 * PICTURETAIL_OPENED. Code that opens a modal dialog is started without waiting, so the test
 * thread can find the dialog, act on it, and then wait for the original call to return.
 */
package com.jaldedex;

import com.jaldedex.controller.PictureTailController;
import com.jaldedex.entity.Tail;
import com.jaldedex.util.FxmlUtil;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.TableView;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * 测试用：在无头的JavaFX线程上执行代码，等待对话框弹出
 */
public final class Fx {
	static {
		// Runs once per test JVM. Disabling implicit exit keeps the platform alive when a test
		// closes the last window.
		Platform.startup(() -> {});
		Platform.setImplicitExit(false);
	}

	/** 像PictureTail一样加载并显示主界面，返回PictureTail.fxml创建的控制器 */
	public static PictureTailController mainWindow() {
		return get(() -> {
			// Set before load because the controller's initialize registers the close handler on
			// initStage. The password is reset so the password button shows the set-password
			// dialog.
			PictureTailController.initStage = new Stage();
			PictureTailController.password = "";
			FXMLLoader loader = new FXMLLoader(FxmlUtil.getInstance().getResource("PictureTail.fxml"));
			try {
				PictureTailController.initStage.setScene(new Scene(loader.load()));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			PictureTailController.initStage.show();
			return loader.getController();
		});
	}

	@SuppressWarnings("unchecked")
	public static TableView<Tail> table() {
		return (TableView<Tail>) PictureTailController.initStage.getScene().lookup("#tailTable");
	}

	/** 主界面表格中的行，每行为"序号:内容" */
	public static List<String> rows() {
		return get(() -> table().getItems().stream().map(t -> t.getIndex() + ":" + t.getTail()).toList());
	}

	/** 主界面上文字为text的按钮 */
	public static Button button(String text) {
		return button(PictureTailController.initStage, text);
	}

	/** 窗口stage上文字为text的按钮 */
	public static Button button(Stage stage, String text) {
		return get(() -> stage.getScene().getRoot().lookupAll(".button").stream()
				.map(n -> (Button) n).filter(b -> text.equals(b.getText())).findFirst().orElseThrow());
	}

	/** 在JavaFX线程上开始执行，不等待（弹出对话框的代码会停在showAndWait） */
	public static CompletableFuture<Void> start(Runnable r) {
		// Returns as soon as r is queued. The future completes only after r returns, which for
		// dialog code is after the dialog is hidden.
		return CompletableFuture.runAsync(r, Platform::runLater);
	}

	/** 在JavaFX线程上执行并等待结果 */
	public static <T> T get(Supplier<T> s) {
		// Already on the FX thread, so run directly. Queuing with runLater and then blocking the
		// same thread would never finish.
		if (Platform.isFxApplicationThread()) {
			return s.get();
		}
		try {
			// Times out after 10 seconds. Any failure, including an exception thrown by s, becomes
			// an AssertionError.
			return CompletableFuture.supplyAsync(s, Platform::runLater).get(10, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	public static void run(Runnable r) {
		get(() -> { r.run(); return null; });
	}

	/** 等待标题以title结尾的窗口出现 */
	public static Stage dialog(String title) {
		// Polls up to 100 times, 50 ms apart, about 5 seconds in all. String.valueOf makes a null
		// title safe to match.
		for (int i = 0; i < 100; i++) {
			Stage stage = get(() -> Window.getWindows().stream()
					.filter(w -> w instanceof Stage && String.valueOf(((Stage) w).getTitle()).endsWith(title))
					.map(w -> (Stage) w).findFirst().orElse(null));
			if (stage != null) {
				return stage;
			}
			sleep(50);
		}
		throw new AssertionError("没有弹出对话框：" + title);
	}

	/** 执行r，返回stubs/中的替身记录下来的打开内容 */
	public static List<String> opened(Runnable r) throws IOException {
		Path log = Path.of(System.getenv("PICTURETAIL_OPENED"));
		// Deleted first so a line left by an earlier test cannot be read as this action's output.
		Files.deleteIfExists(log);
		run(r);
		for (int i = 0; i < 100 && !Files.exists(log); i++) {
			sleep(50);
		}
		return Files.readAllLines(log);
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
