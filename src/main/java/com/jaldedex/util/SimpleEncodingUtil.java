package com.jaldedex.util;

/**
 * 图片尾部内容的简单编码：每个字符都与同一个密钥异或，编码和解码是同一个运算。
 * 密钥7只把'\n'和'\r'互换，所以编码后不会多出换行（读取尾部时换行会被丢掉），
 * 控制字符和代理字符也都留在各自的范围内。
 */
public class SimpleEncodingUtil {
	private static final char KEY = 7;

	/**
	 * 编码
	 * @param str 要编码的字符串
	 */
	public static String enCoding(String str){
		char[] chars = str.toCharArray();
		for(int i = 0; i < chars.length; i++){
			chars[i] ^= KEY;
		}
		return new String(chars);
	}

	/**
	 * 解码
	 * @param str 要解码的字符串
	 */
	public static String deCoding(String str){
		// XOR with the same key twice restores each char, so decoding is the same operation as
		// encoding.
		return enCoding(str);
	}
}
