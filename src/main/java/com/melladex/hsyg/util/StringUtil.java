/*
 * Validation helpers for blank strings, mobile numbers and postcodes. Input is trimmed first, so
 * surrounding spaces do not fail a check.
 */
package com.melladex.hsyg.util;

import java.util.regex.Pattern;

/**
 * 字符串校验
 */
public class StringUtil {

	/** null 或空白串 */
	public static boolean isNullOrEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** 11位手机号，1开头 */
	public static boolean isMobiPhoneNum(String phone) {
		return phone != null && Pattern.matches("^1\\d{10}$", phone.trim());
	}

	/** 6位邮政编码 */
	public static boolean isPostcode(String code) {
		return code != null && Pattern.matches("^\\d{6}$", code.trim());
	}
}
