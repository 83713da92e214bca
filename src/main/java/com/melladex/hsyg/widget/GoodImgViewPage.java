/*
 * Fills a given ViewPager with one ImageView page per GoodsImgBean and loads each URL through
 * ImageLoader with the caller's listener. Nothing shows until init sets the adapter, and
 * setCurrentItem then moves the pager.
 */
package com.melladex.hsyg.widget;

import java.util.List;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melladex.hsyg.bean.GoodsImgBean;
import com.melladex.hsyg.util.ImageTools;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 详情页顶部的图片轮播：给传入的 ViewPager 配上每张图一页的适配器
 * type 0 为商品（正方形，裁剪铺满），1 为便民服务（拉伸铺满）
 */
public class GoodImgViewPage {

	private ViewPager viewPager;
	private List<GoodsImgBean> list;
	private Context context;
	private int type;
	private ImageLoadingListener listener;

	public GoodImgViewPage(ViewPager viewPager, List<GoodsImgBean> list, Context context, int type,
			ImageLoadingListener listener) {
		this.viewPager = viewPager;
		this.list = list;
		this.context = context;
		this.type = type;
		this.listener = listener;
	}

	public void init() {
		viewPager.setAdapter(new ImgPagerAdapter());
	}

	public void setCurrentItem(int position) {
		// Skips the call when the pager is already on that page, avoiding a needless scroll.
		if (viewPager.getCurrentItem() != position) {
			viewPager.setCurrentItem(position);
		}
	}

	private class ImgPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the ImageView itself as the page key, so an identity check
			// is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv = new ImageView(context);
			// Any type other than 0 gets FIT_XY.
			iv.setScaleType(type == 0 ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_XY);
			container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			// Each instantiated page gets a new ImageView. destroyItem removes it, and nothing is
			// reused.
			ImageLoader.getInstance().displayImage(list.get(position).getUrl(), iv,
					ImageTools.getDefaultOptions(), listener);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
