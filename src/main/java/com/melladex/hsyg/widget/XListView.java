/*
 * Extends ListView with a pull-down refresh header and a tap-to-load footer, both built in code.
 * onTouchEvent grows the header while the list is at its top and, on release past 60dp, switches
 * to refreshing and calls onRefresh; the caller must call stopRefresh to collapse it. Tapping the
 * footer calls onLoadMore once, and further taps are ignored until stopLoadMore or
 * setPullLoadEnable clears the loading flag. Refreshing and loading use separate flags, so both
 * can be in progress at once.
 */
package com.melladex.hsyg.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.hsyg.util.UIUtil;

/**
 * 下拉刷新、上拉加载更多的列表。第0行是自带的刷新头（所以点击位置要减1），
 * 最后一行是加载更多的脚，由 setPullLoadEnable 控制显示。头和脚都在代码里搭建。
 */
public class XListView extends ListView {

	private LinearLayout headerView;
	private TextView headerText;
	private LinearLayout footerView;
	private TextView footerText;

	private IXListViewListener listener;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = false;
	/**
	 * refreshing blocks further pulls until stopRefresh; loading blocks repeat footer taps until
	 * stopLoadMore or setPullLoadEnable.
	 */
	private boolean refreshing = false;
	private boolean loading = false;

	/**
	 * -1 means no gesture in progress; a MOVE arriving then starts from its own position, giving a
	 * delta of 0.
	 */
	private float lastY = -1;
	/**
	 * Tracks the header's current visible height in pixels, never below 0.
	 */
	private int headerHeight;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int pad = UIUtil.dip2px(getContext(), 12);

		headerView = new LinearLayout(context);
		headerView.setGravity(Gravity.CENTER);
		headerText = newText(context, pad);
		headerView.addView(headerText);
		// Starts collapsed: hidden text and a 1px-tall header.
		setHeaderHeight(0);
		addHeaderView(headerView, null, false);

		footerView = new LinearLayout(context);
		footerView.setGravity(Gravity.CENTER);
		footerText = newText(context, pad);
		footerText.setText("查看更多");
		footerText.setVisibility(View.GONE);
		footerView.addView(footerText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		footerText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footerView, null, false);
	}

	private TextView newText(Context context, int pad) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.parseColor("#999999"));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tv.setPadding(0, pad, 0, pad);
		return tv;
	}

	/** 刷新头的可见高度，0 为收起 */
	private void setHeaderHeight(int height) {
		headerHeight = Math.max(0, height);
		headerText.setVisibility(headerHeight > 0 ? View.VISIBLE : View.GONE);
		// 只改高度：换新的 LayoutParams 会丢掉列表记下的头部类型，头部会被当作普通行复用
		ViewGroup.LayoutParams lp = headerView.getLayoutParams();
		if (lp == null) {
			lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1);
		}
		// A collapsed header is kept 1px tall, not 0.
		lp.height = headerHeight > 0 ? headerHeight : 1;
		headerView.setLayoutParams(lp);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		// Changing this also clears any pending load and restores the footer label, whether
		// enabling or disabling.
		loading = false;
		footerText.setText("查看更多");
		footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		// Does nothing unless a load is pending, so extra calls change nothing.
		if (loading) {
			loading = false;
			footerText.setText("查看更多");
		}
	}

	private void startLoadMore() {
		// Footer taps are ignored while a load is pending or when loading more is disabled.
		if (!pullLoadEnable || loading) {
			return;
		}
		loading = true;
		footerText.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			// deltaY is the finger travel since the previous event, positive when moving down;
			// lastY is updated right after so the deltas do not add up twice.
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header resizes only at the top of the list, not while refreshing, and only when
			// already open or on a downward move, so an upward move can shrink an open header back
			// to 0.
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (headerHeight > 0 || deltaY > 0)) {
				// Travel is divided by 1.8 as resistance: a 90px downward move grows the header by
				// 50px.
				setHeaderHeight(headerHeight + (int) (deltaY / 1.8f));
				headerText.setText(headerHeight > UIUtil.dip2px(getContext(), 60) ? "松开刷新数据" : "下拉刷新");
				// Consuming the move keeps the list from scrolling while the header is being
				// pulled.
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (pullRefreshEnable && !refreshing && headerHeight > 0) {
				// Release past 60dp starts a refresh and holds the header at 50dp; a shorter pull
				// collapses it without calling the listener.
				if (headerHeight > UIUtil.dip2px(getContext(), 60)) {
					refreshing = true;
					headerText.setText("正在加载...");
					setHeaderHeight(UIUtil.dip2px(getContext(), 50));
					if (listener != null) {
						listener.onRefresh();
					}
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		// DOWN, UP and moves not used by the header still reach ListView, so taps and normal
		// scrolling keep working.
		return super.onTouchEvent(ev);
	}

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
