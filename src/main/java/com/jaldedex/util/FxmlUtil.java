/*
 * Resolves an FXML file name to a classpath URL under /com/jaldedex/fxml/ through one lazily
 * created shared instance; the URL is null when no such resource exists.
 */
package com.jaldedex.util;

import java.net.URL;

/**
 * 工具类，用于返回某个具体的FXML文件的路径
 *
 */
public class FxmlUtil {
	
	private static FxmlUtil fxmlUtil = null;
	private FxmlUtil(){}
	
	public static FxmlUtil getInstance(){
		if(fxmlUtil == null){
			fxmlUtil = new FxmlUtil();
		}
		return fxmlUtil;
	}
	
	public URL getResource(String fxmlName){
		return getClass().getResource("/com/jaldedex/fxml/" + fxmlName);
	}

}
