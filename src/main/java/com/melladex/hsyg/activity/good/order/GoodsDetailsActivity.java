/*
 * Shows one product's details screen: it asks GoodsApi for the product by id, local-or-global type
 * and device coordinates, and shows a progress dialog while waiting. The reply comes back through
 * handleMsg as a GoodsBean. That fills the recommended-goods list and then calls setData, which
 * fills the text fields, the square image pager and the comment rows. Most click actions rely on
 * the stored data field, so before the reply they do nothing or show a toast. The title bar's
 * right buttons share the product or notify other screens and close. onDestroy clears image caches
 * and three stored specification preferences.
 */
package com.melladex.hsyg.activity.good.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melladex.hsyg.AppApplication;
import com.melladex.hsyg.PreferencesManager;
import com.melladex.hsyg.R;
import com.melladex.hsyg.URLS;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.activity.TabsActivity;
import com.melladex.hsyg.activity.account.MyCollectActivity;
import com.melladex.hsyg.activity.good.js.JsFenleiGoodsActivity;
import com.melladex.hsyg.activity.good.js.JsGoodsListActivity;
import com.melladex.hsyg.activity.good.js.JsShopDetailsActivity;
import com.melladex.hsyg.activity.good.js.ShopTuwenDetailsActivity;
import com.melladex.hsyg.activity.groupbuy.KTV.HuoDongListActivity;
import com.melladex.hsyg.activity.show.ImagePagerActivity;
import com.melladex.hsyg.adapter.GoodGridListAdapter;
import com.melladex.hsyg.adapter.GoodsCommentAdapter;
import com.melladex.hsyg.api.GoodsApi;
import com.melladex.hsyg.bean.GoodsBean;
import com.melladex.hsyg.bean.GoodsComment;
import com.melladex.hsyg.bean.GoodsImgBean;
import com.melladex.hsyg.map.xianlu.RoutePlanDemo;
import com.melladex.hsyg.popwin.GoodsStandardPopupWindow;
import com.melladex.hsyg.util.DialPhoneUtil;
import com.melladex.hsyg.util.ImageTools;
import com.melladex.hsyg.util.LocationUtil;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.UIUtil;
import com.melladex.hsyg.util.UmengShareUtils;
import com.melladex.hsyg.widget.FlowIndicator;
import com.melladex.hsyg.widget.GoodImgViewPage;
import com.melladex.hsyg.widget.MyTitleViewLeft;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.viewpagerindicator.TabPageIndicator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for back, share and the second right button; findViews
 * registers it on the title view.
 */
public class GoodsDetailsActivity extends BaseActivity implements
		MyTitleViewLeft.BackListener, MyTitleViewLeft.Right1Listener, MyTitleViewLeft.Right2Listener {
	private TextView tv_goods_name,tv_price,tv_old_price,tv_local_ship_fee,tv_send_news,tv_manjian;
	private TextView tv_sell_number,tv_color,tv_shop_name,tv_shop_address,tv_local_fee,tv_juli,tv_tishi;
	private TextView tv_comment_count,tv_local_ship_fee_text,tv_local_fee_text,tv_manjian_type;
	private LinearLayout lay_template,lay_manjian,lay_comments,lay_lianxikefu;
	private LinearLayout lay_color_jinru,lay_comments_jinru,lay_shop_address,lay_jinru_shop;
	ViewPager viewpager;
	private ViewPager home_top_vp;
	private ListView lv_tuijian_goods;
	GoodImgViewPage viewPage;
	private FlowIndicator flowIndicator;
	private TabPageIndicator indicator;
	GoodsBean data;
	/**
	 * Replaced by the product's template in setData.
	 */
	private String template = "图文详情";
	private MyTitleViewLeft mMyTitleViewLeft;
	private static String  webapi_home = "http://";
	private ImageLoader imageloader_;
	private String  city_name_pinyin = "shi";
	PreferencesManager manager;
	GoodsStandardPopupWindow pop;
	Context context;
	Intent intent;
	/**
	 * Overwritten in onCreate by the "goodsid" extra, which may be null if the caller did not set
	 * it.
	 */
	String goodsid = "2";
	/**
	 * 0 selects local delivery fees and enables route planning; any other value uses the global
	 * fee fields.
	 */
	int type_ = 0;
	
	private Display currDisplay;
	private int displayWidth;
	/**
	 * context must be assigned here, before findViews, getData or any click handler uses it.
	 * displayWidth is the screen width in pixels and sizes the square image pager and the
	 * recommended-list rows.
	 */
	private void initdisplayWidth(){
		context = this;
		currDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
		displayWidth = currDisplay.getWidth();
	}
	
	public static Handler handler_ = null;
	private String name,url,goodid;
	GoodsCommentAdapter gcAdapter;
	private List<GoodsComment> gcList;
	private List<GoodsBean> list_goods;
	private UmengShareUtils umengShareUtils;
	private TextView tv_recommend_goods_name1,tv_recommend_goods_name2,tv_recommend_price1,tv_recommend_price2;
	private TextView tv_recommend_old_price1,tv_recommend_old_price2;
	private ImageView iv_recommend_pic1,iv_recommend_pic2;
	private GoodGridListAdapter adapter;
	/**
	 * The call order matters: context and displayWidth first, then views and listeners, then the
	 * bottom fragment (which needs handler and goodsid), then the location fix. The request goes
	 * out last, after the adapter it fills exists.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good_info);
		intent = getIntent();
		// Falls back to 1, the non-local branch, when the caller passes no "local_or_global"
		// extra.
		type_ = intent.getIntExtra("local_or_global", 1);
		goodsid = intent.getStringExtra("goodsid");
		initdisplayWidth();
		startBaiduLocation();
		findViews();
		setListeners();
		addView();
		// Replaces the default coordinates when a location result is available, so the request in
		// getData sends the device position.
		getBaiduLocationResult();
		imageloader_ = ImageLoader.getInstance();
		manager = PreferencesManager.getInstance();
		// The city pinyin becomes part of the share link built in onRight1Click.
		city_name_pinyin = manager.getString("city_home_pinyin", "1");
	
		list_goods = new ArrayList<GoodsBean>();
		// Built before getData so handleMsg can hand it the recommended goods as soon as the reply
		// arrives.
		adapter = new GoodGridListAdapter(GoodsDetailsActivity.this,type_);
		lv_tuijian_goods.setAdapter(adapter);
		
		getData();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * Fallback coordinates, kept when getBaiduLocationResult gets no location; also used as the
	 * route start point.
	 */
	private String longitude = "113.5";
	private String latitude = "34.1";
	/**
	 * The progress dialog opened here is dismissed at the top of handleMsg for any message.
	 */
	private void getData() {
		showProgressDialog();
		GoodsApi.getGoodsDetails(handler, context, goodsid+"",type_ + "", 
				longitude, latitude, URLS.URL_GET_GOODS_INFO);
	}
	private ArrayList<Fragment> fragmentList;
	/**
	 * Builds a pager holding a single fragment with the bottom buttons. frag is kept in a field
	 * because setData later passes it the loaded product.
	 */
	private void addView() {
		fragmentList = new ArrayList<Fragment>();
		frag = BottomBtnFrament.newInstance(2, goodsid, handler, type_);
		System.out.println("商品页，加下面按键---local_or_global-->"+type_);
		fragmentList.add(frag);
		viewpager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentList));
	}
	BottomBtnFrament frag;

	/**
	 * Looks up every view and configures the title bar. Both right title buttons are made visible
	 * and routed to onRight1Click and onRight2nClick.
	 */
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setRight1Visibility(View.VISIBLE);
		mMyTitleViewLeft.setRight2Visibility(View.VISIBLE);
		mMyTitleViewLeft.setRight2BackGround(R.drawable.gowuche);
		mMyTitleViewLeft.setRight1BackGround(R.drawable.fenxiang);
		mMyTitleViewLeft.setRight1Listener(this);
		mMyTitleViewLeft.setRight2Listener(this);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("商品详情");
		lv_tuijian_goods = (ListView) findViewById(R.id.lv_tuijian_goods) ;
		// The recommended list is not interactive; handleMsg repeats these settings after resizing
		// it.
		lv_tuijian_goods.setEnabled(false);
		lv_tuijian_goods.setFocusable(false);
		lay_manjian=(LinearLayout)findViewById(R.id.lay_manjian);
		home_top_vp = (ViewPager) findViewById(R.id.home_top_vp);
		flowIndicator = (FlowIndicator) findViewById(R.id.flowIndicator);
		tv_goods_name=(TextView)findViewById(R.id.tv_goods_name);
		tv_price=(TextView)findViewById(R.id.tv_price);
		tv_old_price=(TextView)findViewById(R.id.tv_old_price);
		tv_local_ship_fee=(TextView)findViewById(R.id.tv_local_ship_fee);
		tv_sell_number=(TextView)findViewById(R.id.tv_sell_number);
		tv_local_fee=(TextView)findViewById(R.id.tv_local_fee);
		tv_send_news=(TextView)findViewById(R.id.tv_send_news);
		tv_manjian=(TextView)findViewById(R.id.tv_manjian);
		tv_comment_count=(TextView)findViewById(R.id.tv_comment_count);
		tv_shop_name=(TextView)findViewById(R.id.tv_shop_name);
		tv_shop_address=(TextView)findViewById(R.id.tv_shop_address);
		tv_juli=(TextView)findViewById(R.id.tv_juli);
		tv_color=(TextView)findViewById(R.id.tv_color);
		tv_color.setVisibility(View.GONE);
		lay_template=(LinearLayout)findViewById(R.id.lay_template);
		lay_color_jinru=(LinearLayout)findViewById(R.id.lay_color_jinru);
		lay_comments_jinru=(LinearLayout)findViewById(R.id.lay_comments_jinru);
		lay_lianxikefu=(LinearLayout)findViewById(R.id.lay_lianxikefu);
		lay_jinru_shop=(LinearLayout)findViewById(R.id.lay_jinru_shop);
		lay_shop_address=(LinearLayout)findViewById(R.id.lay_shop_address);
		viewpager=(ViewPager)findViewById(R.id.pvr_user_pager);
		home_top_vp=(ViewPager)findViewById(R.id.home_top_vp);
		lay_comments=(LinearLayout)findViewById(R.id.lay_comments);
		
		tv_local_ship_fee_text=(TextView)findViewById(R.id.tv_local_ship_fee_text);
		tv_local_fee_text=(TextView)findViewById(R.id.tv_local_fee_text);
		tv_manjian_type=(TextView)findViewById(R.id.tv_manjian_type);
		
		tv_tishi=(TextView)findViewById(R.id.tv_tishi);
	}

	/**
	 * Each handler except the comments entry checks data first, so taps before the reply either
	 * toast or do nothing. Comments need only goodsid.
	 */
	protected void setListeners() {
		lay_template.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(data!=null){
					Intent intent=new Intent(context, ShopTuwenDetailsActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("GoodsBean", data);
					bundle.putInt("type_tuwen", 2);
					bundle.putInt("local_or_global", type_);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}else{
					showToastMsg("未获取到商品信息！");
				}
			}
		});
		lay_color_jinru.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//选择类别
				if(data!=null){
					// The popup receives this activity's handler and the product's standards.
					// handleMsg shows any text returned under message 10131 in tv_color.
					pop=new GoodsStandardPopupWindow(GoodsDetailsActivity.this,handler,data,2,type_);
					pop.showAtLocation(findViewById(R.id.lay_goods_details_activity), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);	
				}
			}
		});
		lay_comments_jinru.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//评论
				Intent in = new Intent(context, GoodsCommentActivity.class);
				in.putExtra("item_id", goodsid+"");
				context.startActivity(in);
			}
		});
		lay_lianxikefu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//联系客服
				if(data!=null)
					DialPhoneUtil.dial(context ,data.getShop_phone());
			}
		});
		lay_jinru_shop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//进入商铺
				if(data!=null){
					Bundle bundle = new Bundle();
					
					bundle.putString("shop_id", data.getShop_id()+"");
					bundle.putString("merchant_id", data.getMerchant_id());
					jumpToPage(JsShopDetailsActivity.class, bundle, false);
				}
			}
		});
		lay_shop_address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//商铺地图（集成路线规划）
				if(data!=null&&type_ == 0){	
					Bundle bundle = new Bundle();
					bundle.putDouble("end_longitude", (double)data.getLongtitude());
					bundle.putDouble("end_latitude", (double)data.getLatitude());
					bundle.putDouble("st_longitude",  Double.parseDouble(longitude));
					bundle.putDouble("st_latitude",  Double.parseDouble(latitude));
					jumpToPage(RoutePlanDemo.class, bundle, false);
				}
			}
		});
	}

	
	/**
	 * Copies the product into the views. It also stores goodid and name for sharing, and template
	 * for later use.
	 */
	private void setData(GoodsBean data) {
		if(data != null){
			// The specification entry is shown only when the product has standards.
			if(data.getStandards()!=null){
				lay_color_jinru.setVisibility(View.VISIBLE);
			}else{
				lay_color_jinru.setVisibility(View.GONE);
			}
			template = data.getTemplate();
			 frag.setGoods(data);
			goodid=data.getId()+"";
			name = (data.getName() != null) ? data.getName():"";
			tv_goods_name.setText((data.getName()!= null)?data.getName():"");
			tv_price.setText("￥"+data.getPrice());
			//促销
			if(data.getOld_price()>0&&data.getOld_price()>data.getPrice()){
				tv_old_price.setText("￥"+data.getOld_price());
				tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			}else {
				tv_old_price.setVisibility(View.GONE);

			}
			tv_sell_number.setText(data.getSell_number()+"");
			// Both fee rows show the same fee, local or global depending on type_.
			if(type_ == 0){//本地
					tv_local_ship_fee_text.setText("本地配送：");
					tv_local_fee_text.setText("本地配送：");
					tv_local_ship_fee.setText(data.getLocal_ship_fee()+"元");
					tv_local_fee.setText(data.getLocal_ship_fee()+"元");
			}else{
				tv_local_ship_fee_text.setText("全网配送：");
				tv_local_fee_text.setText("全网配送：");
				tv_local_ship_fee.setText(data.getGlobal_ship_fee()+"元");
				tv_local_fee.setText(data.getGlobal_ship_fee()+"元");
			}
			
			// With a limit of 0 or less the line is blanked instead of hidden.
			tv_send_news.setText(data.getLocal_fee_ship_limit()>0?("满"+data.getLocal_fee_ship_limit()+"元免配送费"):"");
			// The discount row needs a positive amount and a non-empty cut type.
			if(data.getCut_money()>0 && !StringUtil.isNullOrEmpty(data.getCut_type())){
				lay_manjian.setVisibility(View.VISIBLE);
				tv_manjian.setText("立减"+data.getCut_money()+"元");
				// The first non-blank character of cut_type picks the label; any value other than
				// 1, 2 or 3 leaves the label text unchanged.
				switch (data.getCut_type().trim().charAt(0)) {
				case '1':
					tv_manjian_type.setText("新用户专享：");
					break;
				case '2':
					tv_manjian_type.setText("生日用户专享：");
					break;
				case '3':
					tv_manjian_type.setText("活动优惠：");
					break;
				default:
					break;
				}
			}else{
				lay_manjian.setVisibility(View.GONE);
			}
			if(data.getIs_tishi() == 0){
				tv_tishi.setVisibility(View.GONE);
				tv_tishi.setText("") ;
			}else{
				tv_tishi.setText((data.getTishi()!= null)? data.getTishi():"");
				tv_tishi.setVisibility(View.VISIBLE);
			}
			tv_comment_count.setText("("+data.getComment_number()+")");
			// An empty or null shop name gets a fixed placeholder text.
			if(!StringUtil.isNullOrEmpty(data.getShop_name()))
				tv_shop_name.setText(data.getShop_name());
			else
				tv_shop_name.setText("一个被删除的商家");	
			
			tv_shop_address.setText((data.getShop_address() != null)?data.getShop_address():"");
			// Distances over 1000 m are shown in km, truncated to one decimal: 2345 gives 2345/100
			// = 23, then 2.3km. Exactly 1000 stays "1000m", and 0 or less shows "1m".
			if(data.getDistance()>0){
				if(data.getDistance() >1000){
					int i = data.getDistance()/100;
					float kl = (float)i/10;
					tv_juli.setText(kl+"km");
				}else{
					tv_juli.setText(data.getDistance()+"m");
				}
			} else {
				tv_juli.setText("1m");
			}
			
			
			setGoodsImgViewPager(data);
			
			addComments(data.getComments());
		}
	}

	/**
	 * Only runs when the images string is non-empty; otherwise the pager keeps whatever it had.
	 */
	private void setGoodsImgViewPager(GoodsBean data){
		if (!StringUtil.isNullOrEmpty(data.getImages())) {

			// Images are separated by ';'. A string made only of separators, such as ";", splits
			// to an empty array, which the length check below skips.
			String[] imgs = data.getImages().split(";");
			if (imgs.length > 0) {
				List<GoodsImgBean> goodsImg = new ArrayList<GoodsImgBean>();
				for (int i = 0; i < imgs.length; i++) {
					goodsImg.add(new GoodsImgBean(imgs[i]));
				}
				
				// Makes the image pager a square as wide as the screen.
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) new FrameLayout.LayoutParams(
						displayWidth, displayWidth);
				home_top_vp.setLayoutParams(params);
				flowIndicator.setCount(goodsImg.size());
				viewPage = new GoodImgViewPage(home_top_vp, goodsImg, context, 0,releaseBitmap);
				viewPage.init();
				// The TabPageIndicator is used here only to attach a page-change listener, which
				// keeps the dot indicator and GoodImgViewPage on the selected page.
				indicator = new TabPageIndicator(this);
				indicator.setViewPager(home_top_vp);
				indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int arg0) {
						flowIndicator.setSeletion(arg0);
						viewPage.setCurrentItem(arg0);
					}
					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}
					@Override
					public void onPageScrollStateChanged(int arg0) {
					}
				});
			}
		}
	}

	
	/**
	 * 添加评论
	 */
	private void addComments(List<GoodsComment> data){
		// A null or empty comment list leaves lay_comments untouched, including any rows added
		// earlier.
		if(data != null && data.size() != 0){
			// Clears old rows so a repeated reply does not duplicate comments.
			lay_comments.removeAllViews();
			for (GoodsComment tag : data) {
				ViewHolder holder = new ViewHolder();
				View convertView=LayoutInflater.from(context).inflate(R.layout.item_comment_details, null);
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
				holder.img_touxiang = (ImageView) convertView.findViewById(R.id.img_touxiang);
				holder.lay_tupian = (LinearLayout) convertView.findViewById(R.id.lay_tupian);
				
				holder.tv_name.setText(tag.getNickname() != null ? tag.getNickname() :"示例商城用户");
				holder.tv_time.setText(tag.getCreate_time());
				holder.tv_comment.setText(tag.getContent());
				
				// Comments without images hide their picture strip; otherwise each image becomes a
				// 57dp square thumbnail.
				if(StringUtil.isNullOrEmpty(tag.getImages())){
					holder.lay_tupian.setVisibility(View.GONE);
				}else {
					holder.lay_tupian.removeAllViewsInLayout();
					ImageView image;
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtil.dip2px(context, 57),UIUtil.dip2px(context,57));
					// With several images, each thumbnail stores its index as a tag. A tap opens
					// the browser at that index over the full list, so tapping the third thumbnail
					// opens position 2.
					if(tag.getImages().contains(";")){
						final String[] imas = tag.getImages().split(";");
						
						final List<String> list = new ArrayList<String>();
						for(int i = 0 ;i<imas.length;i++){
							list.add(imas[i]);
						}
						for(int i = 0 ;i<imas.length;i++){
							image = new ImageView(context);
							image.setPadding(5, 0, 5, 0);
							image.setLayoutParams(params);
							holder.lay_tupian.addView(image);
							
							imageloader_.displayImage(imas[i], image, ImageTools.getDefaultOptions(),releaseBitmap) ;
							image.setTag(i);							
							image.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									imageBrower(Integer.parseInt(v.getTag().toString()), list);
								}
							});
						}
					}else {
						// A single image is wrapped in a one-item list and always opens at
						// position 0.
						final List<String> list = new ArrayList<String>();
						list.add(tag.getImages());
						image = new ImageView(context);
						image.setLayoutParams(params);
						holder.lay_tupian.addView(image);
						imageloader_.displayImage(tag.getImages(), image, ImageTools.getDefaultOptions(),releaseBitmap) ;
						image.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								imageBrower(0, list);
							}
						});
					}
					holder.lay_tupian.setVisibility(View.VISIBLE);
				}
				// Commenters without a header URL get the default head image; otherwise SetImg
				// loads and rounds it.
				if(!StringUtil.isNullOrEmpty(tag.getHeader())){
					SetImg(tag.getHeader(), holder);
				}else {
					holder.img_touxiang.setImageResource(R.drawable.default_head_img);
				}			
				lay_comments.addView(convertView);
			}
		}
	}
	
	/**
	 * Sets the application-wide isClear flag to false, then opens ImagePagerActivity with the
	 * image list and starting position.
	 */
	@SuppressWarnings("serial")
	protected void imageBrower(int position, List<String> list2) {
		AppApplication.isClear = false;
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("list",(Serializable) list2);
		intent.putExtra("position", position);
		context.startActivity(intent) ;

		
	}

	/**
	 * Plain holder for one inflated comment row. It is created fresh for every comment and not
	 * reused.
	 */
	class ViewHolder {
		TextView tv_name, tv_time, tv_comment;
		RatingBar rb_comment;
		ImageView img_touxiang;
		LinearLayout lay_tupian;
	}
	
	/**
	 * Loads the commenter's header image and, once loaded, replaces it with a round version of the
	 * bitmap. Download progress is only logged.
	 */
	private void SetImg(String header, final ViewHolder holder){
		ImageLoader.getInstance().displayImage(header,
			    holder.img_touxiang, ImageTools.getDefaultOptions(),new SimpleImageLoadingListener() {
			        @Override
			        public void onLoadingStarted(String imageUri, View view) {

			        }
			        @Override
			        public void onLoadingFailed(String imageUri, View view,
			                FailReason failReason) {
			            super.onLoadingFailed(imageUri, view, failReason);
			        }
			        @Override
			        public void onLoadingComplete(String imageUri, View view,
			                Bitmap loadedImage) {
			            if(loadedImage != null)
							holder.img_touxiang.setImageBitmap(ImageTools.toRoundBitmap(loadedImage));
			        }
			    },new ImageLoadingProgressListener(){
			         @Override
			         public void onProgressUpdate(String arg0, View arg1, int arg2, int arg3) {
			             LogUtil.showPrint("arg2,:"+arg2+",arg3:"+arg3);
			         }
			     }
			);
	}

	/**
	 * Every message first dismisses the progress dialog. 7119 shows msg.obj as a toast, 10006
	 * carries the GoodsBean reply, and 10131 carries specification text.
	 */
	@Override
	protected void handleMsg(Message msg) {
		dismissProgressDialog();
		switch (msg.what) {
		case 7119:
			((BaseActivity)context).showToastMsg(""+msg.obj.toString());
			break;
		case 10006:
			if(msg.obj != null){
				data = (GoodsBean) msg.obj;
				// The recommended list is only refilled when the reply has at least one random
				// good; setData runs either way.
				if(data != null && data.getRandom_goods() != null && data.getRandom_goods().size() >0){
					LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) lv_tuijian_goods.getLayoutParams();
					// The height is set explicitly to fit every row. Rows hold two goods, so the
					// row count is size/2 rounded up: 5 goods give 2+1 = 3 rows. Each row is half
					// the screen width plus 69dp, so on a 1080-pixel screen the list is 3 × (540
					// px + 69dp).
					param.height = (displayWidth/2+UIUtil.dip2px(this, 69))*(data.getRandom_goods().size()/2+data.getRandom_goods().size()%2);
					lv_tuijian_goods.setLayoutParams(param);
					lv_tuijian_goods.setEnabled(false);
					lv_tuijian_goods.setFocusable(false);
					list_goods.clear();
					list_goods.addAll(data.getRandom_goods());
					adapter.setData(list_goods);
					adapter.notifyDataSetChanged();
				}

				setData(data);
			}
			break;
		// Empty text hides the specification label instead of showing a blank line.
		case 10131:
			String stands=msg.obj.toString();
			if(!StringUtil.isNullOrEmpty(stands)){
				tv_color.setVisibility(View.VISIBLE);
				tv_color.setText(stands);
			}else{
				tv_color.setVisibility(View.GONE);
			}
			break;
		}
	}
	
	@Override
	public void onBackClick() {
		finish();
	}

	/**
	 * Uses goodid and name stored by setData, so the link and title depend on the reply having
	 * arrived. The city pinyin read in onCreate forms part of the link's host name.
	 */
	@Override
	 public void onRight1Click() {		
		url = webapi_home+city_name_pinyin+".shop.example/bdg/goods/"+goodid;	
		umengShareUtils = new UmengShareUtils(this, "[示例商城]"+name, "快来下载示例商城，领取分享业绩佣金",url,
				"http://m.shop.example/app/images/ic_launcher.png");
 		umengShareUtils.showCustomUI(false); 
	} 

	/**
	 * Removes three stored specification keys from PreferencesManager; onDestroy calls it when the
	 * screen closes.
	 */
	public void clearStands(){
		PreferencesManager manager = PreferencesManager.getInstance();
		manager.clearData("standerValue");
		manager.clearData("stands_number");
		manager.clearData("stands_or");
	}
	
	/**
	 * Clears the disk and memory image caches, frees the bitmaps collected by releaseBitmap and
	 * drops the stored specification choices.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.onClearDiskClick(home_top_vp);
		this.onClearMemoryClick(home_top_vp);
		releaseBitmap.cleanBitmaps();
		System.gc();
		clearStands();
	}
	/**
	 * locationInfo_, baiDuLocationListener and lm come from BaseActivity. A null result keeps the
	 * default coordinates.
	 */
	private void getBaiduLocationResult() {
		locationInfo_ = LocationUtil.getLocationInfo(baiDuLocationListener,
				this, lm);
		if (locationInfo_ != null) {
			longitude = locationInfo_.getLongitude();
			latitude = locationInfo_.getLatitude();
			
	    	LogUtil.showLog("-----商品详情--获取定位-------:",locationInfo_.getLongitude()+""+locationInfo_.getLatitude()+",城市："+locationInfo_.getCity());
		}
	}
	/**
	 * Sends a message with a fixed what and arg1 to each of these screens whose static handler is
	 * currently set, skipping the rest, and then closes this screen.
	 */
	@Override
	public void onRight2nClick() {
		if(TabsActivity.handler_ != null){
			Message msga = TabsActivity.handler_.obtainMessage(213) ;
			msga.arg1 = 3;
			msga.sendToTarget() ;
		}
		if(JsGoodsListActivity.handler_ != null){
			Message m = JsGoodsListActivity.handler_.obtainMessage(10123) ;
			m.arg1 = 111;
		m.sendToTarget() ;}
		if(JsFenleiGoodsActivity.handler_ != null){
			Message msg = JsFenleiGoodsActivity.handler_.obtainMessage(10132) ;
			msg.arg1 = 123;
		msg.sendToTarget() ;}
		if(MakeOrderActivity.handler_ != null){
			Message msg = MakeOrderActivity.handler_.obtainMessage(10133) ;
			msg.arg1 = 23;
			msg.sendToTarget() ;
		}
		if(MyCollectActivity.handler_ != null){
			Message msg = MyCollectActivity.handler_.obtainMessage(10133) ;
			msg.arg1 = 23;
			msg.sendToTarget() ;
		}
		if(HuoDongListActivity.handler_ != null){
			Message msg = HuoDongListActivity.handler_.obtainMessage(10190) ;
			msg.arg1 = 124;
			msg.sendToTarget() ;
		}
		finish();
	}
}
