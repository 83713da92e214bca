/*
 * Builds a fixed list of send times once, in the constructor: a first fixed entry, then half-hour
 * slots from a computed start up to the end limit. Picking any row sends that row's text with
 * 10115 to the given handler and dismisses. A release above the top of lay_send_time also
 * dismisses. toMinutes turns hour:minute text into minutes of the day and falls back to a default
 * on any failure.
 */
package com.melladex.hsyg.popwin;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melladex.hsyg.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 外卖下单选择送达时间：“尽快送达”加上此后每半小时一个时间点（"kk:mm"），到endTime为止（没有则到当天23:30）；
 * 选中后以10115把时间文字发给调用者
 */
public class ChooseFoodSendTimePop extends PopupWindow {

	private View mView;
	private List<String> times = new ArrayList<String>();

	public ChooseFoodSendTimePop(Context context, final Handler handler,
			String startTime, String endTime) {
		mView = LayoutInflater.from(context).inflate(R.layout.pop_choose_food_send_time, null);
		ListView lv_send_time = (ListView) mView.findViewById(R.id.lv_send_time);

		// 起始：当前时间后的下一个半点再加半小时，早于营业开始时间则从开始时间起
		Calendar now = Calendar.getInstance();
		int from = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		// Rounds down to the current half hour, then adds two steps. At 10:07, 607/30 = 20 and
		// (20+2)*30 = 660, so the first slot is 11:00; at 10:30 the first slot is 11:30.
		from = (from / 30 + 2) * 30;
		// A missing or bad startTime gives 0, which never exceeds from, so the time-based start
		// stands.
		int start = toMinutes(startTime, 0);
		if (start > from) {
			from = start;
		}
		// The default end is 1410 minutes. If from already passes to, the loop adds nothing and
		// only the first fixed entry remains.
		int to = toMinutes(endTime, 23 * 60 + 30);
		times.add("尽快送达");
		for (int m = from; m <= to; m += 30) {
			// Integer division and remainder split minutes into hours and minutes, so 690 prints
			// as 11:30.
			times.add(String.format("%02d:%02d", m / 60, m % 60));
		}
		lv_send_time.setAdapter(new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, times));
		lv_send_time.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Sends the row text itself, so choosing the first row passes its wording rather
				// than a clock time.
				handler.obtainMessage(10115, times.get(position)).sendToTarget();
				dismiss();
			}
		});

		setContentView(mView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		// 点在列表上方的空白处关闭
		mView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = mView.findViewById(R.id.lay_send_time).getTop();
				if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < height) {
					dismiss();
				}
				return true;
			}
		});
	}

	/** "kk:mm" → 当天分钟数，空或格式不对时用def */
	private static int toMinutes(String time, int def) {
		try {
			// A null time throws on split, a value without a colon throws on hm[1], and non-digits
			// throw in parseInt; each case lands in the catch and returns def.
			String[] hm = time.split(":");
			return Integer.parseInt(hm[0].trim()) * 60 + Integer.parseInt(hm[1].trim());
		} catch (Exception e) {
			return def;
		}
	}
}
