/*
 * Shows an item's rich-text description in a WebView, with a bottom-bar fragment hosted in a
 * single-page ViewPager. onCreate reads type_tuwen and local_or_global from the intent and creates
 * the fragment. For type 2 it takes a GoodsBean, and for type 5 a GroupbuyGoodsBean, taking the
 * item id and the template HTML from it. It then passes the id, type and scope to the fragment.
 * onResume renders the template behind a fixed HTML head. The fragment posts its add-to-cart
 * results through this activity's handler, and handleMsg turns them into toasts.
 */
package com.melladex.hsyg.activity.good.js;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.BaseWebViewActivity;
import com.melladex.hsyg.activity.good.order.BottomTemplateFrament;
import com.melladex.hsyg.bean.GoodsBean;
import com.melladex.hsyg.bean.GroupbuyGoodsBean;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;

public class ShopTuwenDetailsActivity extends BaseWebViewActivity implements
		MyTitleViewLeft.BackListener{
	private MyTitleViewLeft mMyTitleViewLeft;
	WebView wv_tuwen_details;
	private ArrayList<Fragment> fragmentList;
	private TabPageIndicator indicator;
	ViewPager viewpager;
	BottomTemplateFrament frag;
	
	Intent intent;
	
	/**
	 * Stays empty when no matching bean arrives, so the WebView then renders only the head.
	 */
	String template="";
	String item_id="";
	int type_=0;
	int local_or_global;
	
	GoodsBean goods;
	GroupbuyGoodsBean group_goods;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good_tuwen_details);
		
		intent=getIntent();
		type_=intent.getIntExtra("type_tuwen",0);
		local_or_global=intent.getIntExtra("local_or_global", 0);//0是本地，1是全网
		
		findViews();
		setListeners();
		
		// frag is created in addView, so that call must come before the frag setters below.
		addView();
		if(type_==2){
			goods=(GoodsBean) intent.getSerializableExtra("GoodsBean");
			if(goods!=null){
				item_id=goods.getId()+"";
				frag.setGoods(goods);
				template=goods.getTemplate();
			}
		}else if(type_==5){
			group_goods=(GroupbuyGoodsBean) intent.getSerializableExtra("GroupbuyGoodsBean");
			if(group_goods!=null){
				item_id=group_goods.getId()+"";
				frag.setGroup_goods(group_goods);
				template=group_goods.getTemplate();
			}
		}
		// item_id is still "" here when type_ is neither 2 nor 5 or the bean is missing.
		frag.setItem_id(item_id);
		frag.setType_(type_);
		frag.setLocal_or_global(local_or_global);
	}
	@Override
	protected void handleMsg(Message msg) {
		// 底部栏加入购物车的结果（BottomTemplateFrament用本页handler提交）
		dismissProgressDialog();
		// Any message closes the progress dialog, but only codes 7119 and 7120 show their obj as a
		// toast.
		if (msg.what == 7119 || msg.what == 7120) {
			showToastMsg("" + msg.obj);
		}
	}
	private void addView(){
		
		fragmentList = new ArrayList<Fragment>();
		// Passing this activity's handler routes the fragment's messages into handleMsg.
		frag=BottomTemplateFrament.newInstance(handler);
		fragmentList.add(frag);
		
		viewpager.setAdapter(new BaseActivity.MyFragmentPagerAdapter(getSupportFragmentManager(),fragmentList));
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilds the page on every resume.
		setdata();
	}
	private void setdata() {
		// The head locks the viewport to device width with zooming disabled, and a style rule
		// stretches every image to full width.
		String head="<head>"
		+"<meta name='viewport' content='width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/>"
		+ "<meta http-equiv='content-type' content='text/html; charset=UTF-8'>"
		+ "<meta charset='utf-8'>"
		+ "<meta name='apple-mobile-web-app-capable' content='yes'>"
		+ "<meta name='apple-touch-fullscreen' content='yes'>"
		+ "<meta name='apple-mobile-web-app-status-bar-style' content='black'>"
		+ "<meta name='format-detection' content='telephone=no'>"
		+ "<meta name='format-detection' content='address=no'>"
		+ "<style type='text/css'>img{display: block;margin: 0px 0;data-height:435; width: 100%;}</style></head>";
		
		LogUtil.showPrint("----："+template);
		// A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
		// an external browser.
		wv_tuwen_details.setWebViewClient(new WebViewClient());
		// With a null base URL the content loads as about:blank.
		wv_tuwen_details.loadDataWithBaseURL(null, head+template, "text/html", "utf-8", null);
	}
	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("图文详情");
		
		wv_tuwen_details=(WebView) findViewById(R.id.wv_tuwen_details);
		
		viewpager = (ViewPager) findViewById(R.id.pvr_user_pager);
	}
	@Override
	protected void setListeners() {
	}
	/**
	 * Tapping the title bar's back control closes the screen.
	 */
	@Override
	public void onBackClick() {
		finish();
	}
}
