/*
 * Two-column picker. The left list holds three day entries starting today, and the right list
 * holds whole-hour slots from FIRST_HOUR to LAST_HOUR. datePos and time are the shared selection
 * state. Choosing a day resets time and refills the hours. Choosing an hour builds time from that
 * day's date text plus the slot. The confirm text sends time with 10146 only once an hour is
 * chosen, and otherwise shows a toast. fillTimes must run after timeAdapter exists, because it
 * notifies that adapter.
 */
package com.melladex.hsyg.popwin;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.melladex.hsyg.R;
import com.melladex.hsyg.adapter.DateAdapter;
import com.melladex.hsyg.bean.GetGoodsDateBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 取件时间选择popupwindow：左侧今天起三天的日期，右侧整点时段，确定后以10146把"yyyy-MM-dd HH:00"发给handler
 */
public class ChooseGetGoodsTimePop extends PopupWindow {

	/**
	 * Both bounds are inclusive, so 8 through 20 gives 13 slots for any day after today.
	 */
	private static final int FIRST_HOUR = 8;// 最早取件时段
	private static final int LAST_HOUR = 20;// 最晚取件时段

	private Context mContext;
	private View mView;
	private DateAdapter dateAdapter;
	private ArrayAdapter<String> timeAdapter;
	private List<GetGoodsDateBean> dates = new ArrayList<GetGoodsDateBean>();
	/**
	 * Index-aligned with dates, so days.get(i) is the date text for dates.get(i).
	 */
	private List<String> days = new ArrayList<String>();// 与dates对应的yyyy-MM-dd
	private List<String> times = new ArrayList<String>();
	private int datePos = 0;
	/**
	 * Null means no hour has been picked yet; the confirm button checks for this.
	 */
	private String time;

	public ChooseGetGoodsTimePop(Context context, final Handler handler) {
		mContext = context;
		mView = LayoutInflater.from(mContext).inflate(R.layout.pop_choose_get_goods_time, null);
		ListView lv_date = (ListView) mView.findViewById(R.id.lv_get_goods_date);
		final ListView lv_time = (ListView) mView.findViewById(R.id.lv_get_goods_time);
		TextView mSureTxt = (TextView) mView.findViewById(R.id.choose_time_txt);

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		String[] names = { "今天", "明天", "后天" };
		Calendar c = Calendar.getInstance();
		for (int i = 0; i < names.length; i++) {
			GetGoodsDateBean bean = new GetGoodsDateBean();
			bean.setDate(names[i]);
			bean.setChecked(i == 0);
			dates.add(bean);
			days.add(df.format(c.getTime()));
			// Calendar.add rolls over month and year ends, so the last day of a month is followed
			// by day 1 of the next month.
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		dateAdapter = new DateAdapter(mContext);
		dateAdapter.setData(dates);
		lv_date.setAdapter(dateAdapter);
		timeAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_single_choice, times);
		// Single-choice mode shows the picked hour as checked; clearChoices removes the check when
		// the day changes.
		lv_time.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv_time.setAdapter(timeAdapter);
		fillTimes();

		lv_date.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				datePos = position;
				for (int i = 0; i < dates.size(); i++) {
					dates.get(i).setChecked(i == position);
				}
				dateAdapter.notifyDataSetChanged();
				// Clearing time and the checked row forces a fresh pick, because the old slot
				// index may point to a different hour, or to none, in the new day's list.
				time = null;
				lv_time.clearChoices();
				fillTimes();
			}
		});
		lv_time.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Built at tap time from the current datePos; for example, day index 1 with slot
				// 09:00 gives that day's yyyy-MM-dd plus " 09:00".
				time = days.get(datePos) + " " + times.get(position);
			}
		});
		mSureTxt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (time != null) {
					Message msg = handler.obtainMessage(10146, time);
					msg.sendToTarget();
					dismiss();
				} else {
					Toast.makeText(mContext, "请选择取件时间", Toast.LENGTH_SHORT).show();
				}
			}
		});

		setContentView(mView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		// 点击选择框以上的区域关闭
		mView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = mView.findViewById(R.id.get_time_pop_lay).getTop();
				if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < height) {
					dismiss();
				}
				return true;
			}
		});
	}

	/** 今天只列出当前时刻之后的时段 */
	private void fillTimes() {
		times.clear();
		int from = FIRST_HOUR;
		if (datePos == 0) {
			// For today the list starts at the next whole hour. At 14:20 the first slot is 15:00.
			// At any time before 8:00 it stays at 8:00. From 20:00 on the list is empty, so no
			// time can be confirmed.
			from = Math.max(FIRST_HOUR, Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1);
		}
		for (int h = from; h <= LAST_HOUR; h++) {
			// Pads single-digit hours, so the slots read 08:00 and 09:00.
			times.add((h < 10 ? "0" : "") + h + ":00");
		}
		timeAdapter.notifyDataSetChanged();
	}
}
