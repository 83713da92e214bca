/*
 * Shared constants: a three-minute cache duration and storage paths set by AppApplication.initDir.
 */
package com.melladex.hsyg;

/**
 * 常量基类
 */
public class Contents {

	public static long CACHE_DURATION = 3 * 60 * 1000;

	/**
	 * 应用根目录
	 */
	public static String ROOT_PATH;
	/**
	 * 应用根目录下的图片目录
	 */
	// 保存位置
	public static String TEMP_PIC_PATH;
	// 临时文件目录
	public static String TEMP_FILE_PATH;
}
