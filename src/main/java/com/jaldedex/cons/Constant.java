/*
 * Holds the static strings and images that the rest of the application shares. These are the
 * title, the system line separator, the markers for a text block appended to an image's tail, the
 * UTF-8 encoding name, a pattern for links a browser can open, two link addresses, and the dialog
 * icons. The images are created once, when the class is initialized.
 */
package com.jaldedex.cons;

import javafx.scene.image.Image;

/**
 * SOFTWARE_LOGO is loaded synchronously when the class loads. The three icons pass true for
 * background loading, so they may still be loading the first time a dialog shows them.
 */
public class Constant {
	/** 软件名字 */
	public static final String SOFTWARE_TITLE = "图片内容管家";
	/** 获取当前操作系统的行分隔符 */
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");
	/** 图片尾部内容标识-开始 */
	public static final String TAIL_BEGIN = "<imagetail>";
	/** 图片尾部内容标识-结束 */
	public static final String TAIL_END = "</imagetail>";
	/** 图片尾部内容标识-分隔符 */
	public static final String TAIL_SEPARATOR = "&123456789&";
	/**
	 * Tag pairs for a content section and a password section, written in the same angle-bracket
	 * style as TAIL_BEGIN and TAIL_END.
	 */
	public static final String TAIL_CONTENT_BEGIN = "<content>";
	public static final String TAIL_CONTENT_END = "</content>";
	public static final String TAIL_PASSWORD_BEGIN = "<password>";
	public static final String TAIL_PASSWORD_END = "</password>";
	/** 编码类型  */
	public static final String ENCODING = "UTF-8";
	/** 浏览器可以打开的协议  */
	public static final String BROWSER_CAN_OPEN = "^(http://|https://|www.|ftp://|thunder:).*";
	/** QQ聊天地址 */
	public static final String MY_QQ_CHAT = "http://wpa.qq.com/msgrd?v=3&uin=123456789&site=qq&menu=yes";
	/** 软件宣传主页地址  */
	public static final String MY_SOFTWARE_WEBSITE = "http://software.example";
	
	
	
	/** 软件图标 预加载，避免重复加载 */
	public static final Image SOFTWARE_LOGO = new Image("/com/jaldedex/resource/images/image-logo.png");
	/** alert 图标 */
	public static final Image ICON_ALERT =
			new Image("/com/jaldedex/resource/images/alert.png", true);
	/** info 图标 */
	public static final Image ICON_INFO =
			new Image("/com/jaldedex/resource/images/information.png", true);
	/** success 图标 */
	public static final Image ICON_SUCCESS =
			new Image("/com/jaldedex/resource/images/accept.png", true);
}
