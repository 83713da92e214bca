/*
 * Two path helpers: one creates a whole directory chain, the other takes the bare file name from a
 * path or URL.
 */
package com.melladex.hsyg.util;

import java.io.File;

public class FileUtils {

	/** 目录不存在则创建 */
	public static void createPath(String path) {
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/** 取路径中的文件名(不含扩展名)，如 http://a/b/c.jpg 得 c */
	public static String getFileNameNoFormat(String filePath) {
		if (filePath == null || filePath.length() == 0) {
			return "";
		}
		int start = filePath.lastIndexOf('/') + 1;
		int end = filePath.lastIndexOf('.');
		// A dot before the last slash is not an extension. For "a/b.c/file", start is 6 and the
		// last dot is at 3, so end moves to the length and the result is "file".
		if (end < start) {
			end = filePath.length();
		}
		return filePath.substring(start, end);
	}
}
