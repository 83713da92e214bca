/*
 * Builds Universal Image Loader display options and crops bitmaps into circles.
 */
package com.melladex.hsyg.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 图片加载参数与圆形头像
 */
public class ImageTools {

	public static DisplayImageOptions getDefaultOptions() {
		// Caches in memory and on disk, applies EXIF orientation, and decodes as RGB_565, which
		// uses two bytes per pixel and has no alpha.
		return new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/** 电影海报：按控件大小拉伸 */
	public static DisplayImageOptions getMovieOptions() {
		// EXACTLY_STRETCHED scales the image to the target size, enlarging small images as well.
		return new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/** 截取中间的正方形并裁成圆形 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int side = Math.min(width, height);
		// ARGB_8888 keeps the corners outside the circle transparent.
		Bitmap output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawCircle(side / 2f, side / 2f, side / 2f, paint);
		// The circle drawn first acts as the mask. With SRC_IN the bitmap is kept only where
		// circle pixels exist, so this order is required.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Takes the centred square of the source. A 300x200 bitmap gives side 200 and src (50, 0,
		// 250, 200).
		Rect src = new Rect((width - side) / 2, (height - side) / 2,
				(width + side) / 2, (height + side) / 2);
		canvas.drawBitmap(bitmap, src, new Rect(0, 0, side, side), paint);
		return output;
	}
}
