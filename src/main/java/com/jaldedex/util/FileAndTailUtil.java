/*
 * Reads and writes text hidden after the image data of an image file. Loading reads the file as
 * text, decodes it, and pulls the content and password out of the mingmingruyue tags by regex. The
 * content is then split on a fixed separator into numbered Tail entries. Saving writes the first
 * fileImgRealLength bytes of the original image, then appends the entries joined by the same
 * separator, wrapped in the same tags and encoded. Other helpers export entries, build choosers
 * that open in the last visited folder, read the about text, and open entries with the system
 * default program. Shared state lives in PictureTailController's static fields.
 */
package com.jaldedex.util;

import com.jaldedex.cons.Constant;
import com.jaldedex.controller.PictureTailController;
import com.jaldedex.entity.Tail;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.collections.ObservableList;
import javafx.stage.FileChooser;

/**
 * 处理文件和尾部内容的工具类
 *
 */
public class FileAndTailUtil {
	
	/**
	 * 文件尾部内容长度
	 */
	public static long tailLength = 0;
	

	/**
	 * 从文件中获取尾部所有内容，并以String[]的方式返回
	 * @param file 获取尾部内容的文件
	 * @return 0-正则匹配出的带标签的原始尾部内容
	 *  	   1-解析后真正的尾部内容
	 *         2-文件密码字符串
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static String[] getTailsString(File file) throws FileNotFoundException, IOException{
		StringBuilder sb = null;
		BufferedReader br = null;
		
		// String[0]-正则匹配出的带标签的原始尾部内容
		//		   [1]-解析后真正的尾部内容
		//		   [2]-文件密码字符串
		String[] tailsString = new String[]{"", "", ""};
		
		try {
			// readLine drops line terminators, so the raw text is joined into one line before
			// decoding.
			br = new BufferedReader(new InputStreamReader(new FileInputStream(file), Constant.ENCODING)); 
			sb = new StringBuilder();
			String line = "";
			while((line = br.readLine()) != null){
				sb.append(line);
			}
			
			//解析尾部内容
			String fileText = sb.toString();
			fileText = SimpleEncodingUtil.deCoding(fileText); // 解码
						
			// ming ming ru yue
			tailsString[0] = getContentByPattern(fileText, "<mingmingruyue>.*</mingmingruyue>");
			if(!tailsString[0].equals("")){
				
				String regularContent = "(<content>)(.*)(</content>)";
				// content
				tailsString[1] = getContentByPattern(fileText, regularContent);
				// The match still has its tags, so the group-2 replacement strips them:
				// "<content>a</content>" becomes "a".
				tailsString[1] = getInnerContentByPattern(tailsString[1], regularContent);
				
				// password
				String regularPassword = "(<password>)(.*)(</password>)";
				tailsString[2] = getContentByPattern(fileText, regularPassword);
				tailsString[2] = getInnerContentByPattern(tailsString[2], regularPassword);
			}

		}finally {
			if(br != null){
				// Closed in finally so the file is released even when decoding or matching throws.
				br.close();
			}
		}
		
		return tailsString;
	}

	/**
     * 正则匹配出特定内容
     * @param str 要匹配的字符串
     * @param regular 正则表达式
     */
    private static String getContentByPattern(String str, String regular){
        Pattern pattern = Pattern.compile(regular);
        Matcher matcher = pattern.matcher(str);
        // Returns only the first match, tags included, or an empty string when nothing matches.
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }
    
    /**
     * 正则匹配出特定内容，组内
     * @param str 要匹配的字符串
     * @param regular 正则表达式
     */
    public static String getInnerContentByPattern(String str, String regular){
    	// Replaces every match with its second group and keeps any text outside the matches; an
    	// empty input gives an empty string.
    	return str.replaceAll(regular, "$2");
    }
	
	/**
	 * 返回解析后的尾部内容
	 * @param originalTail
	 * @return
	 */
	public static ArrayList<Tail> getTails(String originalTail){
		// 取出尾部内容
		ArrayList<Tail> tails = new ArrayList<Tail>();
		// For example, "a" + separator + "b" gives entries 1:"a" and 2:"b". An empty string still
		// gives one entry with empty text, so a file without content shows one blank row.
		String[] tail = originalTail.split("&605283073&");
		for(int i = 0; i < tail.length; i++){
			tails.add(new Tail(i+1, tail[i]));
		}
		return tails;
	}
	
	
	/**
	 * 读取文件内容并返回byte数组
	 * @param file 需要读取的文件
	 * @return
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static byte[] getBytesFromFile(File file) throws FileNotFoundException, IOException{
		// 获取原来图片的bytes
		byte[] buf = null;
		try(FileInputStream si = new FileInputStream(file)){
			// The buffer is sized to the whole file, and try-with-resources closes the stream.
			buf = new byte[(int) file.length()];
			si.read(buf);
		}
		return buf;
	}
	
	
	/**
	 * 把原始图片输出到新的文件中
	 * @param bytes 整个文件bytes数组
	 * @param fileImgRealLength 原始图片到最后EOF的真实长度
	 * @param imgFile 要写入的数据文件
	 * @throws IOException
	 */
	public static void outputImg2File(byte[] bytes, long fileImgRealLength, File imgFile) throws IOException{
		try(FileOutputStream fo = new FileOutputStream(imgFile);){
			//对bytes数组中真实图片文件内容长度做真实流输出
			fo.write(bytes, 0, (int) fileImgRealLength);
			fo.flush();
		}
	}
	
	
	/**
	 * 追加尾部内容到一个文件
	 * @param tails 要保存的尾内容集合
	 * @param password 要保存的密码
	 * @param imgFile 要写入的数据文件
	 * @throws IOException
	 */
	public static void appendTail2Img(ObservableList<Tail> tails, String password, File imgFile) throws IOException{
		// Opened in append mode, so the tail lands after the image bytes; outputImg2File must run
		// first.
		try(OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(imgFile, true), Constant.ENCODING)){
			// 输出尾部内容
			StringBuilder sb = new StringBuilder();
			tails.stream().forEach(
					tail -> {
						sb.append(tail.getTail());
						// Tail does not override equals, so this compares identity and adds the
						// separator after every entry except the last: a, b, c become "a" + sep +
						// "b" + sep + "c".
						if(!tails.get(tails.size()-1).equals(tail)){
							sb.append("&605283073&");
						}
					});
			
			// mingmingruyue
			String tailsStr = "<mingmingruyue>" + "<content>" + sb.toString() + "</content>" +"<password>" + password + "</password>" + "</mingmingruyue>";
			tailsStr = SimpleEncodingUtil.enCoding(tailsStr); // 编码
			osw.write(tailsStr);
			osw.flush();
			
		}
	}
	
	
	/**
	 * 导出图片所有内容到一个本地文本文件
	 */
	public static void exportTail(ObservableList<Tail> tails){
		FileChooser fileChooser = new FileChooser();
		fileChooser.setTitle("输出图片内容");
		// Starts in the last visited folder, or in the user's home folder when none is known yet.
		if(PictureTailController.justVisitedDir == null){
			fileChooser.setInitialDirectory(new File(System.getProperty("user.home")));
		}else{
			fileChooser.setInitialDirectory(PictureTailController.justVisitedDir);
		}
		fileChooser.getExtensionFilters().addAll(
				new FileChooser.ExtensionFilter("文本文件", "*.txt"),
				new FileChooser.ExtensionFilter("CSV格式", "*.csv"));
		// Null when the user cancels, and then nothing is written.
		File fileChooseReal = fileChooser.showSaveDialog(PictureTailController.initStage);
		if (fileChooseReal != null) {
			exportTail(tails, fileChooseReal);
		}
	}
	
	/**
	 * 导出图片所有内容到选好的文本文件：.txt文件每行一条内容，其他文件每行"序号,内容"
	 */
	public static void exportTail(ObservableList<Tail> tails, File fileChooseReal){
		try{
			if(!fileChooseReal.exists()){
				fileChooseReal.createNewFile();
			}
				
			// Remembers the chosen file and its folder so the next chooser opens there.
			PictureTailController.fileExportChoose= fileChooseReal;
			PictureTailController.justVisitedDir = fileChooseReal.getParentFile();
			StringBuilder sb = new StringBuilder();
			tails.stream().forEach(tail ->{
				// A .txt name gives one text per line; any other name, such as .csv, gives lines
				// like "1,hello".
				if(!fileChooseReal.getName().endsWith(".txt")){
					sb.append(tail.getIndex()).append(",");
				}
				sb.append(tail.getTail()).append(Constant.LINE_SEPARATOR);
			});
			
			// false means the file is overwritten, not appended.
			try(BufferedWriter bw = new BufferedWriter(new FileWriter(fileChooseReal, false));){
				bw.write(sb.toString());
				bw.flush();
			}
			
		}catch (IOException ex) {
			PictureTailController.showAlertDialog("错误", "提示", "文件创建失败，请重新选择路径");
		}
	}
	
	/**
	 * 图片文件选择框，从最近访问的文件夹开始
	 * @param title 选择框标题
	 */
	public static FileChooser getImageChooser(String title){
		FileChooser fileChooser = new FileChooser();
		fileChooser.setTitle(title);
		if(PictureTailController.justVisitedDir == null){
			fileChooser.setInitialDirectory(new File(System.getProperty("user.home")));
		}else{
			fileChooser.setInitialDirectory(PictureTailController.justVisitedDir);
		}
		fileChooser.getExtensionFilters().addAll(
				new FileChooser.ExtensionFilter("Image Files", "*.png", "*.jpg", "*.jpeg", "*.gif", "*.bmp"),
				new FileChooser.ExtensionFilter("JPG", "*.jpg"), 
				new FileChooser.ExtensionFilter("JPEG", "*.jpeg"), 
				new FileChooser.ExtensionFilter("BMP", "*.bmp"), 
				new FileChooser.ExtensionFilter("PNG", "*.png"),
				new FileChooser.ExtensionFilter("GIF", "*.gif")
				);
		return fileChooser;
	}
	
	/**
	 * 保存尾部内容到新的图片文件
	 */
	public static void saveTails2NewFile(ObservableList<Tail> tails, String password){
		FileChooser fileChooser = getImageChooser("输出图片内容");
		// The suggested name is the currently open image's, so fileImgChoose must be set before
		// calling.
		fileChooser.setInitialFileName(PictureTailController.fileImgChoose.getName());
		File fileChooseReal = fileChooser.showSaveDialog(PictureTailController.initStage);
		if (fileChooseReal != null) {
			try {
				// An existing file counts as created and is overwritten.
				boolean created = true;
				if(!fileChooseReal.exists()){
					created = fileChooseReal.createNewFile();
				}
				if(created){
					// The image bytes are written first, then the tail is appended; reversing the
					// order would lose the tail.
					FileAndTailUtil.outputImg2File(PictureTailController.imgBytes, PictureTailController.fileImgRealLength, fileChooseReal);
					FileAndTailUtil.appendTail2Img(tails, password, fileChooseReal);
					// The save folder is recorded only after both writes succeed.
					PictureTailController.imgSavePath = fileChooseReal.getParentFile();
					PictureTailController.showSuccessDialog("保存图片" , "提示", "保存图片成功！");
				}
			} catch (IOException ex) {
				PictureTailController.showAlertDialog("错误", "提示", "文件创建失败，请重新选择路径");
			}
		}
	}	
	
	
	/**
	 * 获取关于信息
	 * @return
	 */
	public static String getAboutInfo(){
		try (InputStream in = FileAndTailUtil.class.getResourceAsStream("/com/jaldedex/resource/about.txt");) {
			// One read into a 10 KB buffer; the string is built from the bytes actually read.
			byte[] data = new byte[1024 * 10];
			int length = in.read(data);
			return new String(data, 0, length, Constant.ENCODING);

		} catch (IOException e) {
			PictureTailController.showAlertDialog("错误", "提示", "获取信息失败");
		}
		return "";
	}
	
	
	/**
	 * 在浏览器中打开
	 * @param tails
	 */
	public static void openInBrowser(ObservableList<Tail> tails){
		// Only entries that match the browser pattern are opened. A failure on one shows an alert,
		// and the rest are still tried.
		tails.stream().forEach(tail -> {
			if(FileAndTailUtil.canOpenInBrowser(tail.getTail())){
				try {
					FileAndTailUtil.startInCmd(tail.getTail());
				} catch (Exception e) {
					PictureTailController.showAlertDialog("错误", "提示", "打开失败");
				}
			}
		});
	}
	
	
	/**
	 * 判断该内容是否可以在浏览器中打开
	 * @param tail
	 * @return
	 */
	public static boolean canOpenInBrowser(String tail){
		// find accepts a match anywhere in the text, not only one covering the whole string.
		Pattern pattern = Pattern.compile(Constant.BROWSER_CAN_OPEN);  
        Matcher matcher = pattern.matcher(tail);  
        if (matcher.find()) { 
        	return true;
        }
        return false;
	}
	
	
	/**
	 * 调用系统默认程序打开
	 * @throws IOException 
	 */
	public static void startInCmd(String cmd) throws IOException{
		// 去掉双引号，内容作为单个参数交给系统默认程序打开，不经过命令行解析
		String target = String.valueOf(cmd).replace("\"", "");
		// rundll32 passes the target to the Windows default handler for its type. The process is
		// started but not waited on.
		new ProcessBuilder("rundll32", "url.dll,FileProtocolHandler", target).start();
	}
}
