package com.jaldedex.controller;

import com.jaldedex.entity.Tail;
import com.jaldedex.util.Dialog;
import com.jaldedex.util.DialogUtil;
import com.jaldedex.util.EditAndSave;
import com.jaldedex.util.TailTableUtil;
import com.jaldedex.util.fxml.AlertFxml;
import com.jaldedex.util.fxml.Fxml;
import com.jaldedex.util.fxml.SuccessFxml;

import java.io.File;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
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
	public static EditAndSave editeAndSave = new EditAndSave();
	/** 图片密码 */
	public static String password = "";

	@FXML
	private TableView<Tail> tailTable;
	@FXML
	private TextField txtTail;
	/** 表格中的尾部内容 */
	private final ObservableList<Tail> tails = FXCollections.observableArrayList();

	@Override
	public void initialize(URL url, ResourceBundle rb) {
		tailTable.getColumns().add(TailTableUtil.getIndexColumn());
		tailTable.getColumns().add(TailTableUtil.getTailColumn());
		tailTable.getColumns().add(TailTableUtil.getCopyColumn());
		tailTable.getColumns().add(TailTableUtil.getDeleteColumn());
		tailTable.getColumns().add(TailTableUtil.getBrowserColumn());
		tailTable.setItems(tails);
	}

	/**
	 * 在主界面上弹出对话框
	 */
	private static void showDialog(Fxml fxml, String title, String message, String detail) {
		DialogUtil.getInstance().setDialog(new Dialog.Builder(fxml, initStage, title, message, detail).build());
	}

	public static void showAlertDialog(String title, String message, String detail) {
		showDialog(new AlertFxml(), title, message, detail);
	}

	public static void showSuccessDialog(String title, String message, String detail) {
		showDialog(new SuccessFxml(), title, message, detail);
	}
}
