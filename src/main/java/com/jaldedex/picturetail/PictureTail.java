/*
 * Starts the JavaFX application: main calls launch, and start stores the primary stage in
 * PictureTailController.initStage before loading PictureTail.fxml, so later dialogs and file
 * choosers have an owner. The window gets the software title and logo and cannot be resized. A
 * load failure is shown as an alert instead of being thrown.
 */
package com.jaldedex.picturetail;

import com.jaldedex.cons.Constant;
import com.jaldedex.controller.PictureTailController;
import com.jaldedex.util.FxmlUtil;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * JavaFx主启动类
 *
 */
public class PictureTail extends Application{

	@Override
	public void start(Stage primaryStage) {
		
		// 初始化业务Stage对象，用于下面select file对话框显示在其上面
		PictureTailController.initStage = primaryStage;
		try {
			Parent root = FXMLLoader.load(FxmlUtil.getInstance().getResource("PictureTail.fxml"));
		    Scene scene = new Scene(root);
		    primaryStage.setTitle(Constant.SOFTWARE_TITLE);
		    primaryStage.setResizable(false);
		    primaryStage.setScene(scene);
		    primaryStage.getIcons().add(Constant.SOFTWARE_LOGO); // 程序图标
		    primaryStage.show();
		    
		} catch (Exception e) {
			PictureTailController.showAlertDialog("程序初始化", "提示", "程序初始化失败" + e.getMessage());
		} 
	}
	
	public static void main(String[] args) {
		launch(args);
	}
}
