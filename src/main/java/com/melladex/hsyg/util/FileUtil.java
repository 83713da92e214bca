/*
 * Turns a Bitmap into a single-line Base64 JPEG string at quality 60.
 */
package com.melladex.hsyg.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class FileUtil {

	/** 图片压成JPEG后转Base64字符串(上传用) */
	public static String Bitmap2StrByBase64(Bitmap bit) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bit.compress(Bitmap.CompressFormat.JPEG, 60, bos);
		// NO_WRAP leaves out the line breaks Base64 would otherwise insert.
		return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
	}
}
