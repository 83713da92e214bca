/*
 * A search screen fragment: the user types a keyword, and the search button routes it either back
 * to the calling activity as a result or forward to a results activity. The choice depends on type
 * (which catalogue, fixed by newInstance) and where_search (read from the host activity's intent).
 * Every accepted search is saved to the history database under the current type, and then the host
 * activity finishes. onResume reloads that type's history into list and the adapter. Tapping a
 * history row copies its keyword into the input field, and focus changes show or hide the
 * placeholder layout.
 */
package com.melladex.hsyg.activity.good.js;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseFragment;
import com.melladex.hsyg.activity.groupbuy.food.ShopListActivity;
import com.melladex.hsyg.adapter.SearchLishijiluAdapter;
import com.melladex.hsyg.bean.SearchCiBean;
import com.melladex.hsyg.db.SearchCiDBUtils;
import com.melladex.hsyg.util.StringUtil;
import com.melladex.hsyg.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {
	private EditText et_Search;
	private Button btn_search;
	private LinearLayout lay_defaultText;
	private TextView tv_search_what;
	
	private GridView gv_search_chi;
	private ListView lv_search_chi;
	private View layoutView;
	/**
	 * Set to the host activity in onCreateView; being static, it is shared by all instances and
	 * holds whichever host created a view last.
	 */
	private static Context context;
	private int type;//0是团购，1是本地，2是全网，3是外卖
	/**
	 * Defaults to 1 when the host intent lacks the extra, which sends every type to its
	 * forward-navigation branch.
	 */
	int where_search;//2是搜索团购店铺，3是搜索外卖店铺，7是晒单时选择商品
	
	SearchLishijiluAdapter lishi_adapter;
	/**
	 * Same list object handed to the adapter in onResume, so a clicked row position indexes
	 * straight into it.
	 */
	List<SearchCiBean> list;

	/**
	 * Type is kept in the arguments as well as the field so that onCreateView can restore it when
	 * the system recreates the fragment without calling this method.
	 */
	public static SearchFragment newInstance(int type) {
		SearchFragment fragment = new SearchFragment();
		fragment.setType(type);
		Bundle args = new Bundle();
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			context =getActivity();
			if (getArguments() != null && getArguments().containsKey("type")) {
				type = getArguments().getInt("type");
			}
		// layoutView must be assigned before findViews, which reads this field and ignores its
		// parameter.
		layoutView = inflater.inflate(
				R.layout.fragment_search, container, false);
		where_search=getActivity().getIntent().getIntExtra("where_search", 1);
		findViews(layoutView);
		
		// Created here so they exist before onResume, which runs after onCreateView and fills
		// them.
		list=new ArrayList<SearchCiBean>();
		lishi_adapter=new SearchLishijiluAdapter(context);
		lv_search_chi.setAdapter(lishi_adapter);
		return layoutView;
	}
	
	

	protected void findViews(View view) {
		et_Search=(EditText) layoutView.findViewById(R.id.et_search);
		lay_defaultText=(LinearLayout) layoutView.findViewById(R.id.lay_default);
		btn_search=(Button) layoutView.findViewById(R.id.btn_search);
		gv_search_chi=(GridView) layoutView.findViewById(R.id.gv_search_chi);
		lv_search_chi=(ListView) layoutView.findViewById(R.id.lv_search_chi);
		
		tv_search_what=(TextView) layoutView.findViewById(R.id.tv_search_what);
		// Any type outside 0 to 3 keeps the layout's own label text.
		if(type==0){
			tv_search_what.setText("搜索团购商家");
		}else if(type==1){
			tv_search_what.setText("搜索本地购商品");
		}else if(type==2){
			tv_search_what.setText("搜索全网购商品");
		}else if(type==3){
			tv_search_what.setText("搜索外卖商家");
		}
		

		et_Search.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The placeholder reappears only when focus leaves an empty field; gaining focus
				// always hides it.
				if(hasFocus==false){
					if(StringUtils.isEmpty(et_Search.getText().toString())){
						lay_defaultText.setVisibility(View.VISIBLE);
					}
				}else{
					lay_defaultText.setVisibility(View.GONE);
				}
			}
		});
		
		btn_search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String search=et_Search.getText().toString();
				Intent intent=new Intent();
				// Empty input only shows a toast: nothing is saved and the screen stays open.
				if(StringUtil.isNullOrEmpty(search)){
					Toast.makeText(context, "请输入搜索内容！", 0).show();
				}else{
					if(type==0){
						//搜索本地商家； 0是团购，跳到一个本地店家列表（ShopListActivity）
						if(where_search==2){
							// Puts the keyword on the caller's own intent with result code 456;
							// the finish() below delivers it to the caller.
							Intent it = getActivity().getIntent();  
							it.putExtra("title", search);
							getActivity().setResult(456, it);  
						}else if(where_search==5){
							// where_search 5 opens the shop list with ju_type 3; any other value
							// except 2 uses ju_type 2.
							intent.setClass(context, ShopListActivity.class);
							intent.putExtra("title", search);
							intent.putExtra("ju_type", 3);
							context.startActivity(intent);
						}else{
							intent.setClass(context, ShopListActivity.class);
							intent.putExtra("title", search);
							intent.putExtra("ju_type", 2);
							context.startActivity(intent);
						}
						
					}else if(type==1){
						// Result code 369 returns the keyword with local_or_global 0 here and 1 in
						// the type 2 branch.
						if(where_search==7){//晒单时选择商品
							Intent it = getActivity().getIntent();  
							it.putExtra("title", search);
							it.putExtra("local_or_global", 0);
							getActivity().setResult(369, it); 
						}else{
							intent.setClass(context, JsFenleiGoodsActivity.class);
							intent.putExtra("title", search);
							intent.putExtra("subtype", "0");
							intent.putExtra("where", 1);
							context.startActivity(intent);
						}
					}else if(type==2){
						if(where_search==7){//晒单时选择商品
							Intent it = getActivity().getIntent();  
							it.putExtra("title", search);
							it.putExtra("local_or_global", 1);
							getActivity().setResult(369, it); 
						}else{
							intent.setClass(context, JsFenleiGoodsActivity.class);
							intent.putExtra("title", search);
							intent.putExtra("subtype", "1");
							intent.putExtra("where", 1);
							context.startActivity(intent);
						}
					}else if(type==3){
						// where_search 3 returns the keyword to the caller with result code 456
						// instead of opening the shop list.
						if(where_search==3){
							Intent in = getActivity().getIntent();  
							in.putExtra("title", search);
							getActivity().setResult(456, in); 
						}else{
							intent.setClass(context, JsFoodShopListActivity.class);
							intent.putExtra("title", search);
							intent.putExtra("web_type", 1);
							context.startActivity(intent);
						}
					}
					// Saved with the current type, which is the same key onResume uses to query,
					// so each tab shows its own history.
					new SearchCiDBUtils(context).insertSearchCiBean(new SearchCiBean(search, type));
					getActivity().finish();
				}
			}
		});
		
		lv_search_chi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {			
				// A null keyword becomes an empty string; the placeholder is hidden because the
				// field now holds text.
				et_Search.setText(list.get(position).getKey_word()!=null?list.get(position).getKey_word():"");
				lay_defaultText.setVisibility(View.GONE);
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		//加载数据库！
		List<SearchCiBean> lishi=new SearchCiDBUtils(context).getSearchCiList(type);
		// A null result leaves the previous list and adapter contents in place.
		if(lishi!=null){
			System.out.println("查到历史搜索数据");
			for (SearchCiBean s:lishi) {
				System.out.println(s);
			}
			list.clear();
			list.addAll(lishi);
			lishi_adapter.setData(list);
			lishi_adapter.notifyDataSetChanged();
		}
		
		// Keeps the placeholder hidden when the field already has text on return.
		if (!StringUtil.isNullOrEmpty(et_Search.getText().toString())) {
			lay_defaultText.setVisibility(View.GONE);
		} 
	}
	@Override
	protected void handleMsg(Message msg) {
		
	}

}
