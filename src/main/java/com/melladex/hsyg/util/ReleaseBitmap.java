/*
 * Image-loading listener that keeps each loaded bitmap and recycles all of them when cleanBitmaps
 * is called.
 */
package com.melladex.hsyg.util;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 记下加载出的图片，页面销毁时 cleanBitmaps 回收
 */
public class ReleaseBitmap extends SimpleImageLoadingListener {

	private List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			bitmaps.add(loadedImage);
		}
	}

	public void cleanBitmaps() {
		for (Bitmap bitmap : bitmaps) {
			// The same Bitmap can be added more than once, so this check avoids recycling it
			// twice. Views showing these bitmaps must be gone first, because drawing a recycled
			// bitmap throws.
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		bitmaps.clear();
	}
}
