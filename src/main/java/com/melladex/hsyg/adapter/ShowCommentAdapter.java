/*
 * Shows the comments on a forum post: commenter avatar, name, time and text. Avatars load through
 * the ImageLoader singleton with options built once in the constructor. These options cache in
 * memory and on disk, show the default head image while loading, on failure and for an empty URL,
 * and round the corners with radius 20.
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
import com.melladex.hsyg.bean.ShowComment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛帖子评论列表适配器
 */
public class ShowCommentAdapter extends BaseAdapter {

	private LayoutInflater li;
	private List<ShowComment> data = new ArrayList<ShowComment>();
	private ImageLoader imageloader_;
	private DisplayImageOptions headerOptions;

	public ShowCommentAdapter(Context context) {
		li = LayoutInflater.from(context);
		imageloader_ = ImageLoader.getInstance();
		// The options are built once here and shared by every row instead of being rebuilt on each
		// bind.
		headerOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.showImageOnLoading(R.drawable.default_head_img)
				.showImageOnFail(R.drawable.default_head_img)
				.showImageForEmptyUri(R.drawable.default_head_img)
				.displayer(new RoundedBitmapDisplayer(20)).build();
	}

	public void setData(List<ShowComment> data) {
		if (data != null) {
			this.data = data;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = li.inflate(R.layout.item_show_comment, null);
			holder.iv_header = (ImageView) convertView.findViewById(R.id.iv_comment_header);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_comment_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_comment_time);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ShowComment tag = data.get(position);
		// Fields are set straight from the bean with no null check. TextView shows a null
		// CharSequence as empty text.
		holder.tv_name.setText(tag.getUser_name());
		holder.tv_time.setText(tag.getCreate_time());
		holder.tv_content.setText(tag.getContent());
		// The avatar request is made again on every bind, so a recycled row switches to this row's
		// URL. The placeholder shows until the image arrives.
		imageloader_.displayImage(tag.getUser_image(), holder.iv_header, headerOptions);
		return convertView;
	}

	/**
	 * Kept in each row's tag so recycled rows reuse the four views.
	 */
	class ViewHolder {
		ImageView iv_header;
		TextView tv_name, tv_time, tv_content;
	}
}
