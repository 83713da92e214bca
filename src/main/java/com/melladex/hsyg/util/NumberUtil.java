/*
 * Formats count strings, shortening values of ten thousand or more to one decimal with the 万
 * suffix.
 */
package com.melladex.hsyg.util;

import java.text.DecimalFormat;

public class NumberUtil {

	/**
	 * Example: "12345" gives "1.2万", values under 10000 (negatives included) are returned
	 * unchanged, and unparsable input gives "0".
	 */
	public static String getNumberString(String num){
		String number = "0";
		try {
			int n = Integer.parseInt(num);
			if (n<10000) {
				number = num;
			}else{
				String tmp = doubleOne(n/10000.0);
				if (tmp!=null) {
					number = tmp+"万";
				}else {
					number = "0";
				}
			}
		} catch (Exception e) {
		}
		
		return number;
	}

	public static String doubleOne(double b) {
		String num = null;
		try {
			// The "#0.0" pattern always keeps one decimal and at least one integer digit.
			DecimalFormat df = new DecimalFormat("#0.0");
			num = df.format(b);
		} catch (Exception e) {
		}
		return num;
	}

}
