/*
 * Decodes an image file at a reduced sample size that computeScale picks for 480 by 800 limits, so
 * a large photo is not loaded at full size.
 */
package com.melladex.hsyg.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melladex.hsyg.widget.NativeImageLoader;

/**
 * 上传前压缩图片：同 ImgAdapter.getImageBitmap 的两次解码，先读尺寸算采样率再解码
 */
public class ImageCompress {

	private static final int MAX_WIDTH = 480;
	private static final int MAX_HEIGHT = 800;

	public static Bitmap getImageBitmap(String path) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// The bounds-only pass fills outWidth and outHeight without allocating pixels.
		// computeScale receives them through opt.
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opt);
		opt.inSampleSize = NativeImageLoader.computeScale(opt, MAX_WIDTH, MAX_HEIGHT);
		opt.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, opt);
	}
}
