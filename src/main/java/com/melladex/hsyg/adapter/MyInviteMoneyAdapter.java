/*
 * Lists commission records from invitations, showing avatar, nickname, time and amount for each
 * YongJinListBean. Avatars load through the shared ImageLoader with ImageTools' default options.
 * Text fields show empty when the value is null.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.YongJinListBean;
import com.melladex.hsyg.util.ImageTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的邀请：佣金明细
 */
public class MyInviteMoneyAdapter extends BaseAdapter {

	private List<YongJinListBean> data;
	private LayoutInflater li;
	/**
	 * The singleton is fetched once, and it must already be initialised with a configuration
	 * before getView runs.
	 */
	private ImageLoader imageloader_;

	public MyInviteMoneyAdapter(Context context) {
		li = LayoutInflater.from(context);
		data = new ArrayList<YongJinListBean>();
		imageloader_ = ImageLoader.getInstance();
	}

	public void setData(List<YongJinListBean> list) {
		if (list != null) {
			data = list;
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

	class ViewHolder {
		ImageView iv_touxiang;
		TextView tv_name, tv_time, tv_money;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = li.inflate(R.layout.item_my_invite_money, null);
			vh.iv_touxiang = (ImageView) convertView.findViewById(R.id.iv_touxiang);
			vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			vh.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		YongJinListBean tag = data.get(position);
		// displayImage runs on every bind, so a recycled row's ImageView is tied to this row's
		// avatar URL.
		imageloader_.displayImage(tag.getHeader(), vh.iv_touxiang, ImageTools.getDefaultOptions());
		vh.tv_name.setText(tag.getNickname() != null ? tag.getNickname() : "");
		vh.tv_time.setText(tag.getCreate_time() != null ? tag.getCreate_time() : "");
		// An amount gets a leading "+", so "12.50" shows as "+12.50". A null amount shows nothing
		// rather than "+null".
		vh.tv_money.setText(tag.getMoney() != null ? "+" + tag.getMoney() : "");
		return convertView;
	}
}
