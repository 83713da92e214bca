/*
 * Puts a shared WebView into a fragment page and loads a store's comment page (type 1) or its info
 * page (any other type) into it. newInstance passes the WebView in directly and also copies type
 * and shop_id into the arguments. If the fragment is rebuilt and the field is null, onCreateView
 * restores them from the arguments and takes the WebView from the host BaseWebViewActivity. The
 * URL is built from the city pinyin kept in preferences, and the loaded flag stops later views
 * from loading again.
 */
package com.melladex.hsyg.activity.waimai.fragment;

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
 * 外卖商家的评价(type 1)和商家信息(type 2)网页，显示WaiMaiMainActivity给的WebView（已绑定js接口）
 */
public class CommentdFrament extends BaseFragment {

	/**
	 * The URL is webapi_home, then the city pinyin, then the type's path, then shop_id, then apx,
	 * in that order. For example, type 1 and shop 7 end in urls_comment + "7?api=api".
	 */
	private static String webapi_home = "http://";
	// 外卖商家评价
	private String urls_comment = ".shop.example/wm/store_comment/";
	// 外卖商家信息
	private String urls_info = ".shop.example/wm/store_info/";
	private String apx = "?api=api";

	private int type;
	private int shop_id;
	private WebView webview;
	private boolean loaded = false;

	/**
	 * A WebView cannot go into a Bundle, so only type and shop_id are saved. After the fragment is
	 * rebuilt, the WebView comes from the activity instead.
	 */
	public static Fragment newInstance(int type, int shop_id, WebView webview) {
		CommentdFrament fragment = new CommentdFrament();
		fragment.type = type;
		fragment.shop_id = shop_id;
		fragment.webview = webview;
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putInt("shop_id", shop_id);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout lay = new LinearLayout(getActivity());
		if (webview == null) {
			Bundle args = getArguments();
			if (args != null) {
				type = args.getInt("type");
				shop_id = args.getInt("shop_id");
			}
			// The host activity must be a BaseWebViewActivity, or this cast throws
			// ClassCastException.
			webview = ((BaseWebViewActivity) getActivity()).getWebview();
		}
		// A view can have only one parent, so the shared WebView is first detached from the layout
		// that holds it, such as an earlier view of this fragment. Adding it while still attached
		// would throw IllegalStateException.
		if (webview.getParent() != null) {
			((ViewGroup) webview.getParent()).removeView(webview);
		}
		lay.addView(webview, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		if (!loaded) {
			// When no city pinyin is stored, "1" takes its place in the URL.
			String city_name_pinyin = PreferencesManager.getInstance().getString(
					"city_home_pinyin", "1");
			String url = webapi_home + city_name_pinyin
					+ (type == 1 ? urls_comment : urls_info) + shop_id + apx;
			LogUtil.showPrint("url===========" + url);
			webview.loadUrl(url);
			// loaded belongs to the fragment instance, so a view rebuilt for the same instance
			// keeps the page already loaded. A new instance loads the page again.
			loaded = true;
		}
		return lay;
	}

	@Override
	protected void handleMsg(Message msg) {
	}
}
