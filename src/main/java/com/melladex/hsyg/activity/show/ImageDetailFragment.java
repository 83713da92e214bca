/*
 * Shows one network image at full size as a page of an image browser, with a spinner while it
 * loads. The URL goes from newInstance into the argument bundle under "url", and onCreate reads it
 * back, so it survives the fragment being rebuilt. onCreateView finds the image and spinner views.
 * onActivityCreated runs after both and starts the load with Universal Image Loader, switching the
 * spinner from the loader's callbacks.
 */
package com.melladex.hsyg.activity.show;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.melladex.hsyg.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 大图浏览的单页：显示一张网络图片，加载时显示进度圈
 */
public class ImageDetailFragment extends Fragment {

	private String mImageUrl;
	private ImageView mImageView;
	private ProgressBar progressBar;

	/**
	 * Keeps the URL in the arguments rather than only in a field, so the framework can rebuild the
	 * fragment with the same URL.
	 */
	public static ImageDetailFragment newInstance(String imageUrl) {
		final ImageDetailFragment f = new ImageDetailFragment();
		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A fragment built without arguments gets a null URL, and the options below then show the
		// load-fail image for the empty URI.
		mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.fragment_image_detail, container, false);
		mImageView = (ImageView) v.findViewById(R.id.image);
		progressBar = (ProgressBar) v.findViewById(R.id.loading);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Images are cached in memory and on disk, so paging back to an image can reuse it.
		// EXACTLY decodes the bitmap to match the view's size.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.showImageOnFail(R.drawable.normal_loadfail)
				.showImageForEmptyUri(R.drawable.normal_loadfail)
				.imageScaleType(ImageScaleType.EXACTLY).build();
		// Depends on onCreateView having set mImageView and progressBar. The spinner is shown when
		// loading starts and hidden on either failure or completion.
		ImageLoader.getInstance().displayImage(mImageUrl, mImageView, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, android.graphics.Bitmap loadedImage) {
				progressBar.setVisibility(View.GONE);
			}
		});
	}
}
