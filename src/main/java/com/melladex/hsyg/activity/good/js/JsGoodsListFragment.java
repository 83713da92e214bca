/*
 * Puts a WebView owned by the host activity into a new layout each time the view is created, and
 * loads a shop home page into it once per fragment object. The address is built from the scheme,
 * the stored city pinyin (default "1"), the path for type 0 or the other path, and the host's
 * static coordinates.
 */
package com.melladex.hsyg.activity.good.js;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.activity.BaseFragment;
import com.melladex.hsyg.activity.BaseWebViewActivity;
import com.melladex.hsyg.util.LogUtil;

/**
 * 商品首页（本地购/全网购）的网页页面，显示宿主JsGoodsListActivity给的WebView（已绑定js接口）
 */
public class JsGoodsListFragment extends BaseFragment {

	private static String webapi_home = "http://";
	// 本地购首页
	private String urls = ".shop.example/bdg?api=api";
	// 全网购首页
	private String urls_all = ".shop.example/qwg?api=api";

	private int type;// 0本地购 1全网购
	private WebView webview;
	private boolean loaded = false;

	/**
	 * Besides setting the fields, type is also saved in the arguments so a fragment that the
	 * system rebuilds without these fields still knows it.
	 */
	public static Fragment newInstance(int type, WebView webview) {
		JsGoodsListFragment fragment = new JsGoodsListFragment();
		fragment.type = type;
		fragment.webview = webview;
		Bundle args = new Bundle();
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout lay = new LinearLayout(getActivity());
		// A null webview means the fragment was rebuilt. The WebView is then taken from the host,
		// which must be a BaseWebViewActivity.
		if (webview == null) {
			type = getArguments().getInt("type");
			webview = ((BaseWebViewActivity) getActivity()).getWebview();
		}
		// A view can have only one parent. Without detaching it from an earlier layout, addView
		// would throw IllegalStateException.
		if (webview.getParent() != null) {
			((ViewGroup) webview.getParent()).removeView(webview);
		}
		lay.addView(webview, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// Keeps the page from reloading when the view is created again for the same fragment
		// object.
		if (!loaded) {
			String city_name_pinyin = PreferencesManager.getInstance().getString(
					"city_home_pinyin", "1");
			String url = webapi_home + city_name_pinyin
					+ (type == 0 ? urls : urls_all) + "&longitude="
					+ JsGoodsListActivity.longitude + "&latitude="
					+ JsGoodsListActivity.latitude;
			LogUtil.showPrint("url===========" + url);
			webview.loadUrl(url);
			loaded = true;
		}
		return lay;
	}

	@Override
	protected void handleMsg(Message msg) {
	}
}
