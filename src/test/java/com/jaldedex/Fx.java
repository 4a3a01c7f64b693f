package com.jaldedex;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * 测试用：在无头的JavaFX线程上执行代码，等待对话框弹出
 */
public final class Fx {
	static {
		Platform.startup(() -> {});
		Platform.setImplicitExit(false);
	}

	/** 在JavaFX线程上开始执行，不等待（弹出对话框的代码会停在showAndWait） */
	public static CompletableFuture<Void> start(Runnable r) {
		return CompletableFuture.runAsync(r, Platform::runLater);
	}

	/** 在JavaFX线程上执行并等待结果 */
	public static <T> T get(Supplier<T> s) {
		try {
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
		for (int i = 0; i < 100; i++) {
			Stage stage = get(() -> Window.getWindows().stream()
					.filter(w -> w instanceof Stage && ((Stage) w).getTitle().endsWith(title))
					.map(w -> (Stage) w).findFirst().orElse(null));
			if (stage != null) {
				return stage;
			}
			sleep(50);
		}
		throw new AssertionError("没有弹出对话框：" + title);
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
