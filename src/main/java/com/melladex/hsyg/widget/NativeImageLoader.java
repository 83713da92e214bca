/*
 * Holds one static helper that picks a BitmapFactory downsampling factor from an image's bounds
 * and a target size.
 */
package com.melladex.hsyg.widget;

import android.graphics.BitmapFactory;

/**
 * 本地图片加载的工具方法
 */
public class NativeImageLoader {

	/**
	 * 按目标宽高算 inSampleSize：原图比目标大几倍就缩小几倍（取宽高中较小的倍数），
	 * 目标宽高为0或原图更小时为1
	 */
	public static int computeScale(BitmapFactory.Options options, int viewWidth, int viewHeight) {
		int inSampleSize = 1;
		if (viewWidth == 0 || viewHeight == 0) {
			return inSampleSize;
		}
		int bitmapWidth = options.outWidth;
		int bitmapHeight = options.outHeight;
		if (bitmapWidth > viewWidth || bitmapHeight > viewHeight) {
			int widthScale = Math.round((float) bitmapWidth / (float) viewWidth);
			int heightScale = Math.round((float) bitmapHeight / (float) viewHeight);
			inSampleSize = widthScale < heightScale ? widthScale : heightScale;
		}
		// Rounding can give 0: a 1200x100 image into 500x500 has width scale 2 and height scale 0,
		// so the result is clamped to 1.
		return Math.max(1, inSampleSize);
	}
}
