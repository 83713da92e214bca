/*
 * Binds a list of red-packet beans to rows that show the amount, the creation time and a
 * status-dependent look, and forwards taps on a status-1 packet to a Handler supplied by the
 * owner. Callers pass the Handler in the constructor and replace the list with setData, then must
 * refresh the list view themselves, since setData does not notify observers. Each row's child
 * views are looked up once and cached in a ViewHolder stored as the view's tag, so recycled rows
 * skip the findViewById calls.
 */
package com.melladex.hsyg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melladex.hsyg.R;
import com.melladex.hsyg.bean.HongBaoBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyHongbaoListAdapter extends BaseAdapter {
	private List<HongBaoBean> data;
	private LayoutInflater li;
	private Context context;
	private Handler handler_;
	private ImageLoader imageloader_;

	public MyHongbaoListAdapter(Context context, Handler handler) {
		this.context = context;
		handler_ = handler;
		li = LayoutInflater.from(context);
		data = new ArrayList<HongBaoBean>();
		imageloader_ = ImageLoader.getInstance();
	}

	/**
	 * A null argument is ignored and the current list is kept, so getCount never sees null; the
	 * list is initially empty.
	 */
	public void setData(List<HongBaoBean> datas) {
		if (datas != null) {
			data = datas;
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
			convertView = li.inflate(R.layout.item_my_hongbao_list, null);
			holder.tv_hongbao_name = (TextView) convertView
					.findViewById(R.id.tv_hongbao_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_money = (TextView) convertView
					.findViewById(R.id.tv_money);
			holder.iv_stauts = (ImageView) convertView
					.findViewById(R.id.iv_stauts);
			holder.iv_hongbao = (ImageView) convertView
					.findViewById(R.id.iv_hongbao);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final HongBaoBean tag = data.get(position);
		// A missing creation time shows as blank text so a recycled row never keeps the previous
		// row's time.
		holder.tv_time.setText(tag.getCreate_time() != null ? tag
				.getCreate_time() : "");
		holder.tv_money.setText("￥" + tag.getMoney());
		holder.tv_hongbao_name.setText("红包点击，立拆既可获得" + tag.getMoney() + "元账户余额");
		// Both branches set every styled view, because a recycled row may carry the other state.
		// Status 1 gets the first drawable, a hidden status icon and dark text; any other status
		// gets the alternate drawable, a visible status icon and grey text.
		if (tag.getStatus() == 1) {
			holder.iv_hongbao.setBackgroundResource(R.drawable.eq_chai_hongbao);
			holder.iv_stauts.setVisibility(View.GONE);
			holder.tv_hongbao_name.setTextColor(Color.parseColor("#333333"));
		} else {
			holder.iv_hongbao
					.setBackgroundResource(R.drawable.eq_chai_hongbao1);
			holder.iv_stauts.setVisibility(View.VISIBLE);
			holder.tv_hongbao_name.setTextColor(Color.parseColor("#999999"));
		}
		// The listener is set again on each bind so it captures this row's bean. The status is
		// read at tap time: status 1 sends message code 10202 with the bean as obj to the owner's
		// Handler, and any other status only shows a toast.
		holder.iv_hongbao.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (tag.getStatus() == 1) {
					Message msg = handler_.obtainMessage(10202, tag);
					msg.sendToTarget();
				} else {
					Toast.makeText(context, "该红包已领取", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		// Setting a listener, even an empty one, makes the whole row clickable, so taps on it are
		// consumed here rather than reaching the list's item-click handling.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView iv_stauts;
		TextView tv_hongbao_name;
		TextView tv_time;
		TextView tv_money;
		ImageView iv_hongbao;
	}

}
