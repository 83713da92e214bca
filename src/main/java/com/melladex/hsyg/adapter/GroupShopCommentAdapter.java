/*
 * Binds group-buy shop comments to list rows. Each row shows one commenter's avatar, nickname,
 * time and text. setData replaces the backing list and ignores null, and rows are recycled through
 * a ViewHolder stored in the view's tag.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.GroupShopGoodsCommentBean;
import com.melladex.hsyg.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GroupShopCommentAdapter extends BaseAdapter{

	private Context context;
	private LayoutInflater li;

	/**
	 * Starts empty, so the list shows no rows until setData supplies a non-null list. The caller's
	 * list is held as is, not copied.
	 */
	private List<GroupShopGoodsCommentBean> data;
	private ImageLoader imageLoader;
	
	public GroupShopCommentAdapter(Context context) {
		super();
		this.context = context;
		this.li=LayoutInflater.from(context);
		data=new ArrayList<GroupShopGoodsCommentBean>();
		this.imageLoader = ImageLoader.getInstance();
	}
	public void setData(List<GroupShopGoodsCommentBean> data) {
		if(data!=null){
			this.data=data;
		}
	}
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// The holder is created and attached only when a new row is inflated. A recycled row gets
		// its cached holder back from the tag.
		ViewHolder holder;
		if(view==null){
			holder = new ViewHolder();
			view=li.inflate(R.layout.item_group_shop_comment_details, null);
			holder.tv_group_time=(TextView) view.findViewById(R.id.tv_group_time);
			holder.rb_group_star=(RatingBar) view.findViewById(R.id.rb_group_star);
			holder.tv_group_cotents=(TextView) view.findViewById(R.id.tv_group_cotent);
			holder.tv_nick_name=(TextView) view.findViewById(R.id.tv_nick_name);
			holder.lay_group_tupian=(LinearLayout) view.findViewById(R.id.lay_group_tupian);
			holder.img_group_touxiang=(ImageView) view.findViewById(R.id.img_group_touxiang);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		
		final GroupShopGoodsCommentBean tag = data.get(position);
		
		// No image load starts when the header URL is null or empty, so the avatar view is left
		// unchanged for that row.
		if(!StringUtil.isNullOrEmpty(tag.getHeader())){
				imageLoader.displayImage(tag.getHeader(), holder.img_group_touxiang);
		}
		
		// Null fields are shown as empty strings, so a recycled row does not keep the previous
		// comment's nickname, time or text.
		holder.tv_nick_name.setText(tag.getNick_name()!=null?tag.getNick_name():"");
		holder.tv_group_time.setText(tag.getCreate_time()!=null?tag.getCreate_time():"");
		holder.tv_group_cotents.setText(tag.getContent()!=null?tag.getContent():"");
		
		
		return view;
	}
	class ViewHolder{
		TextView tv_group_time,tv_group_cotents,tv_nick_name;
		RatingBar rb_group_star;
		ImageView img_group_touxiang;
		LinearLayout lay_group_tupian;
	}

}
