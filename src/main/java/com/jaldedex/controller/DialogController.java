/*
 * Base class for the dialog controllers, with its state kept in static fields shared by every
 * dialog: the text to show, the current dialog stage, a success flag and the last result. Each
 * action stores OK (1), NO (-1) or HIDE (0) in result, then hides the dialogStage window if one is
 * set. PasswordDialogController reads result after its alert is shown.
 */
package com.jaldedex.controller;

import javafx.stage.Stage;

public abstract class DialogController {
    /**对话框展示的信息**/
	public static String message = "";
    /**对话框展示的详情**/
	public static  String detail = "";
	/**对话框所在舞台**/
    public static Stage dialogStage = null;
    /**OK对应的整数1 **/
    public static final int OK = 1;
    /**NO对应的整数-1 **/
    public static final int NO = -1;
    /**HIDE对应的整数0**/
    public static final int HIDE = 0;
    /**操作是否成功**/
    public static boolean isSuccess = false;
    /**执行结果  默认为  HIDE**/
    public static int result = HIDE;
    
    public void okAction(){
    	result = OK;
    	if (dialogStage!=null) {
			dialogStage.getScene().getWindow().hide();
		}
    }
    public void noAction(){
    	System.out.println("不保存dialogStage != null"+(dialogStage !=null));
    	result = NO;
    	if (dialogStage!=null) {
			dialogStage.getScene().getWindow().hide();
		}
    }
    
    public void hideAction(){
    	result = HIDE;
    	if (dialogStage!=null) {
			dialogStage.getScene().getWindow().hide();
		}
    }
    
}
