/*
 * Drives the password dialog from the main window's password button. It checks the error labels
 * for blank, unequal and wrong-old-password input, and that a successful set or change updates the
 * shared password and marks the content unsaved. It also checks that closing the dialog without
 * submitting changes nothing.
 */
package com.jaldedex.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaldedex.Fx;

import java.util.concurrent.CompletableFuture;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

public class PasswordTest {

	/** 在密码对话框中按fx:id填写字段，点确定（成功时会停在"密码设置成功"的提示上） */
	private CompletableFuture<Void> submit(Stage dialog, String... idsAndTexts) {
		return Fx.start(() -> {
			// Arguments come in pairs of selector and text. Odd counts are not supported.
			for (int i = 0; i < idsAndTexts.length; i += 2) {
				((PasswordField) dialog.getScene().lookup(idsAndTexts[i])).setText(idsAndTexts[i + 1]);
			}
			((Button) dialog.getScene().lookup("#btnOk")).fire();
		});
	}

	/**
	 * Reads a validation label directly, since failed submits return without opening another
	 * dialog.
	 */
	private String label(Stage dialog, String id) {
		return ((Label) dialog.getScene().lookup(id)).getText();
	}

	/** 点主界面的"密码"按钮，返回弹出的对话框 */
	private Stage open(CompletableFuture<?>[] shown) {
		// Written into the array so the caller can later wait for the button's handler, which
		// stays blocked while the dialog is open.
		shown[0] = Fx.start(Fx.button("密码")::fire);
		return Fx.dialog("-设置密码");
	}

	/** 关掉"密码设置成功"的提示 */
	private void succeed(CompletableFuture<?> submitted, CompletableFuture<?> shown) throws Exception {
		// A successful submit shows a modal success notice. Hiding it first lets the submit
		// return, and then lets the dialog and the password button's handler finish.
		Fx.run(Fx.dialog("-密码设置")::hide);
		submitted.get();
		shown.get();
	}

	@Test
	public void setPasswordRefusesBlankAndUnequalFields() throws Exception {
		Fx.mainWindow();
		// Cleared so the later check proves that setting the password marked an edit.
		PictureTailController.editAndSave.init();
		CompletableFuture<?>[] shown = new CompletableFuture<?>[1];
		Stage dialog = open(shown);
		// Two spaces fail the blank check like an empty field, so both fields report errors.
		submit(dialog, "#psw1", "  ", "#psw2", "").get();
		assertEquals("* 密码不能为空!", label(dialog, "#lblpsw"));
		assertEquals("* 确认密码不能为空!", label(dialog, "#lblpsw2"));
		submit(dialog, "#psw1", "abc", "#psw2", "abd").get();
		assertEquals("* 两次密码输入不统一，请重新输入！", label(dialog, "#lblpsw2"));
		assertEquals("", PictureTailController.password);
		// The dialog stays open after invalid input so the user can retry.
		assertTrue(dialog.isShowing());

		succeed(submit(dialog, "#psw1", "abc", "#psw2", "abc"), shown[0]);
		assertEquals("abc", PictureTailController.password);
		assertTrue(PictureTailController.editAndSave.hasEditedNotSave());
	}

	@Test
	public void changePasswordNeedsTheOldOne() throws Exception {
		Fx.mainWindow();
		PictureTailController.password = "old";
		PictureTailController.editAndSave.init();
		CompletableFuture<?>[] shown = new CompletableFuture<?>[1];
		Stage dialog = open(shown);
		submit(dialog, "#txtPreviousP", "wrong", "#psw1", "new", "#psw2", "new").get();
		assertEquals("原密码输入错误！", label(dialog, "#lblPreviousP"));
		assertEquals("old", PictureTailController.password);

		succeed(submit(dialog, "#txtPreviousP", "old", "#psw1", "new", "#psw2", "new"), shown[0]);
		assertEquals("new", PictureTailController.password);
		assertTrue(PictureTailController.editAndSave.hasEditedNotSave());

		// 关掉对话框不算修改
		PictureTailController.editAndSave.init();
		dialog = open(shown);
		Fx.run(dialog::hide);
		shown[0].get();
		assertFalse(PictureTailController.editAndSave.hasEditedNotSave());
	}
}
