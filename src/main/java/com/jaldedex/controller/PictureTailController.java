/*
 * Drives the main window: it builds a five-column table over an observable list of Tail rows,
 * wires each row's copy and delete buttons as rows arrive, and handles the add, open, save,
 * export, password and about actions. State about the open image, save folder, password and
 * unsaved edits sits in public static fields shared with the utility and dialog classes. initStage
 * must therefore be set before the FXML loader calls initialize. Modal dialogs report back through
 * DialogController's static result and isSuccess, and each caller presets those fields before
 * showing a dialog.
 */
package com.jaldedex.controller;

import com.jaldedex.cons.Constant;
import com.jaldedex.entity.Tail;
import com.jaldedex.util.Dialog;
import com.jaldedex.util.DialogUtil;
import com.jaldedex.util.EditAndSave;
import com.jaldedex.util.FileAndTailUtil;
import com.jaldedex.util.SimpleEncodingUtil;
import com.jaldedex.util.TailTableUtil;
import com.jaldedex.util.fxml.AboutFxml;
import com.jaldedex.util.fxml.AlertFxml;
import com.jaldedex.util.fxml.Fxml;
import com.jaldedex.util.fxml.InfoFxml;
import com.jaldedex.util.fxml.PasswordFxml;
import com.jaldedex.util.fxml.QuitFxml;
import com.jaldedex.util.fxml.ResetPasswordFxml;
import com.jaldedex.util.fxml.SetPasswordFxml;
import com.jaldedex.util.fxml.SuccessFxml;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

/**
 * 主界面控制器，静态成员供工具类和对话框共用
 *
 */
public class PictureTailController implements Initializable {
	/** 主界面舞台，文件选择框和对话框显示在其上面 */
	public static Stage initStage;
	/** 最近访问的文件夹 */
	public static File justVisitedDir;
	/** 导出内容的文本文件 */
	public static File fileExportChoose;
	/** 打开的图片文件 */
	public static File fileImgChoose;
	/** 图片保存到的文件夹 */
	public static File imgSavePath;
	/** 打开的图片文件的全部内容 */
	public static byte[] imgBytes;
	/** 图片本身（不含尾部内容）的长度 */
	public static long fileImgRealLength;
	/** 是否编辑之后没有保存 */
	public static EditAndSave editAndSave = new EditAndSave();
	/** 图片密码 */
	public static String password = "";

	/**
	 * Injected by the FXML loader by fx:id; its columns are added in initialize, not in the FXML.
	 */
	@FXML
	private TableView<Tail> tailTable;
	@FXML
	private TextField txtTail;
	/** 表格中的尾部内容 */
	private final ObservableList<Tail> tails = FXCollections.observableArrayList();

	@Override
	public void initialize(URL url, ResourceBundle rb) {
		// Column order here is the order shown: index, text, copy, delete, open.
		tailTable.getColumns().add(TailTableUtil.getIndexColumn());
		tailTable.getColumns().add(TailTableUtil.getTailColumn());
		tailTable.getColumns().add(TailTableUtil.getCopyColumn());
		tailTable.getColumns().add(TailTableUtil.getDeleteColumn());
		tailTable.getColumns().add(TailTableUtil.getBrowserColumn());
		tailTable.setItems(tails);
		// 每行进入列表时设置它的'复制','删除'按钮
		tails.addListener((ListChangeListener<Tail>) change -> {
			// A change can hold several batches. Handling every added sub-list covers both the
			// single row from addTail and the bulk addAll from openImage.
			while (change.next()) {
				change.getAddedSubList().forEach(this::initButtons);
			}
		});
		// 关闭前提示保存已编辑的内容：保存-OK（没有保存成功时不关闭），取消-NO，不保存-HIDE；直接关掉退出对话框算取消
		initStage.setOnCloseRequest(event -> {
			// With no unsaved edits the request is not consumed, so the window closes without
			// asking.
			if (editAndSave.hasEditedNotSave()) {
				DialogController.result = DialogController.NO;
				showDialog(new QuitFxml(), "退出", "提示", "内容已修改但还没有保存，是否保存？");
				// The result is read right after showDialog returns. OK tries to save and keeps
				// the window open if the edited flag is still set, which happens when no image is
				// open. NO keeps it open. Any other result lets it close.
				if (DialogController.result == DialogController.OK) {
					saveImage();
					if (editAndSave.hasEditedNotSave()) {
						event.consume();
					}
				} else if (DialogController.result == DialogController.NO) {
					event.consume();
				}
			}
		});
	}

	/**
	 * 设置'复制','删除'按钮的点击事件
	 */
	private void initButtons(Tail tail) {
		// Each Tail carries its own buttons, so the handlers capture that row object rather than a
		// table position.
		tail.getCopy().setOnAction(event -> {
			ClipboardContent content = new ClipboardContent();
			content.putString(tail.getTail());
			Clipboard.getSystemClipboard().setContent(content);
		});
		tail.getDelete().setOnAction(event -> {
			// Indexes are stored on the rows, so they are rewritten after a removal. For example,
			// deleting row 2 of a, b, c leaves a as 1 and c as 2.
			tails.remove(tail);
			for (int i = 0; i < tails.size(); i++) {
				tails.get(i).setIndex(i + 1);
			}
			// Forces cells to redraw, so the rewritten indexes appear without any other table
			// change.
			tailTable.refresh();
			editAndSave.justEditedAndNotSave();
		});
	}

	/**
	 * 添加一行
	 */
	@FXML
	private void addTail() {
		// Only whitespace counts as empty. Non-blank text is stored untrimmed.
		if (txtTail.getText().trim().isEmpty()) {
			showDialog(new InfoFxml(), "添加内容", "提示", "内容不能为空！");
			return;
		}
		// The new index is one past the current count, so a table with two rows adds row 3.
		tails.add(new Tail(tails.size() + 1, txtTail.getText()));
		txtTail.clear();
		editAndSave.justEditedAndNotSave();
	}

	/**
	 * 保存内容和密码到新的图片文件
	 */
	@FXML
	private void saveImage() {
		if (fileImgChoose == null) {
			showDialog(new InfoFxml(), "保存图片", "提示", "请先打开一张图片！");
			return;
		}
		// Cleared first so that only a folder set during this save counts as success. If the save
		// is cancelled or fails, the edited flag stays set.
		imgSavePath = null;
		FileAndTailUtil.saveTails2NewFile(tails, password);
		if (imgSavePath != null) {
			editAndSave.justSaved();
		}
	}

	/**
	 * 导出内容到文本文件
	 */
	@FXML
	private void exportTails() {
		FileAndTailUtil.exportTail(tails);
	}

	/**
	 * 没有密码时设置密码，有密码时修改密码
	 */
	@FXML
	private void changePassword() {
		// Preset to false so that closing the dialog without a successful submit marks nothing as
		// edited.
		DialogController.isSuccess = false;
		showDialog(password.isEmpty() ? new SetPasswordFxml() : new ResetPasswordFxml(), "设置密码", "", "");
		if (DialogController.isSuccess) {
			editAndSave.justEditedAndNotSave();
		}
	}

	/**
	 * 在浏览器中打开所有链接
	 */
	@FXML
	private void openLinks() {
		FileAndTailUtil.openInBrowser(tails);
	}

	/**
	 * 选择图片并打开
	 */
	@FXML
	private void chooseImage() {
		FileChooser fileChooser = FileAndTailUtil.getImageChooser("打开图片");
		File file = fileChooser.showOpenDialog(initStage);
		if (file != null) {
			// Remembers the folder of the chosen file for later file dialogs.
			justVisitedDir = file.getParentFile();
			openImage(file);
		}
	}

	/**
	 * 打开图片，列出尾部内容；图片有密码时先校验密码
	 */
	void openImage(File file) {
		try {
			// The whole file is kept in imgBytes. The table shows only the tail content.
			imgBytes = FileAndTailUtil.getBytesFromFile(file);
			// Element 0 holds the whole decoded tail, element 1 the joined row content, and
			// element 2 the password.
			String[] tailsString = FileAndTailUtil.getTailsString(file);
			// The tail's size on disk is the byte length of the re-encoded whole tail. Subtracting
			// it gives the image length; for example, a 15-byte image plus a tail yields 15, and
			// an image with no tail keeps its full length.
			FileAndTailUtil.tailLength = SimpleEncodingUtil.enCoding(tailsString[0]).getBytes(Constant.ENCODING).length;
			fileImgRealLength = file.length() - FileAndTailUtil.tailLength;
			fileImgChoose = file;
			password = tailsString[2];
			// The edited flag and the table are reset before the password check, so a rejected
			// password leaves an empty table and no unsaved edits.
			editAndSave.init();
			tails.clear();
			if (!password.isEmpty()) {
				DialogController.isSuccess = false;
				showDialog(new PasswordFxml(), "密码", "", "");
				if (!DialogController.isSuccess) {
					// Clearing fileImgChoose makes saveImage refuse until another image is opened.
					// Clearing password lets the next set-password dialog treat the image as
					// unprotected.
					fileImgChoose = null;
					password = "";
					showAlertDialog("密码校验", "提示", "密码错误，不能查看图片内容！");
					return;
				}
			}
			// An empty content string adds no rows, so an image without a tail opens with an empty
			// table.
			if (!tailsString[1].isEmpty()) {
				tails.addAll(FileAndTailUtil.getTails(tailsString[1]));
			}
		} catch (IOException e) {
			showAlertDialog("错误", "提示", "读取图片失败：" + e.getMessage());
		}
	}

	/**
	 * 关于
	 */
	@FXML
	private void showAbout() {
		showDialog(new AboutFxml(), "关于", "", "");
	}

	/**
	 * 在主界面上弹出对话框
	 */
	private static void showDialog(Fxml fxml, String title, String message, String detail) {
		// Every dialog is owned by the main stage.
		DialogUtil.getInstance().setDialog(new Dialog.Builder(fxml, initStage, title, message, detail).build());
	}

	public static void showAlertDialog(String title, String message, String detail) {
		showDialog(new AlertFxml(), title, message, detail);
	}

	public static void showSuccessDialog(String title, String message, String detail) {
		showDialog(new SuccessFxml(), title, message, detail);
	}
}
