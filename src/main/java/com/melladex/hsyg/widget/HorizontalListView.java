/*
 * Lays out every adapter item side by side, shifted left by a scroll offset that drags change.
 * setAdapter and the DataSetObserver raise mDataChanged. The next measure or layout then rebuilds
 * all children, and onLayout places them from -mScrollX and records the total width that bounds
 * scrolling. A GestureDetector fed from dispatchTouchEvent turns drags into scrollContent calls
 * and taps into selection plus item callbacks.
 */
package com.melladex.hsyg.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 简单的横向列表：按适配器一次排出全部子项，左右拖动滚动，点击子项回调 OnItemClickListener 和 OnItemSelectedListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	private int mScrollX = 0;
	private int mContentWidth = 0;
	/**
	 * Starts true so the first measure builds the children before any change notification.
	 */
	private boolean mDataChanged = true;
	private GestureDetector mGesture;

	private DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event lets the detector go on to report scrolls and taps for
				// this gesture.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// dx is positive when the finger moves left, which raises mScrollX and moves the
				// content left.
				scrollContent((int) dx);
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					// Hit-testing uses only x. The child index equals the adapter position because
					// fillChildren adds one child per item, in order.
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						long id = mAdapter.getItemId(i);
						setSelection(i);
						if (getOnItemSelectedListener() != null) {
							getOnItemSelectedListener().onItemSelected(HorizontalListView.this, child, i, id);
						}
						performItemClick(child, i, id);
						return true;
					}
				}
				return false;
			}
		});
	}

	private void scrollContent(int dx) {
		int max = Math.max(0, mContentWidth - getWidth());
		// Clamped to 0..max. With content 900 and width 400, max is 500, so 480 plus 50 gives 500.
		// Before the first layout mContentWidth is 0, so nothing scrolls.
		mScrollX = Math.max(0, Math.min(max, mScrollX + dx));
		// Scrolling works by laying the children out again at the new offset, not by View
		// scrolling.
		requestLayout();
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			// Unregistering stops changes in the old adapter from rebuilding this view.
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		mScrollX = 0;
		mDataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		int pos = getSelectedItemPosition();
		return pos >= 0 && pos < getChildCount() ? getChildAt(pos) : null;
	}

	private int mSelected = INVALID_POSITION;

	@Override
	public int getSelectedItemPosition() {
		return mSelected;
	}

	@Override
	public void setSelection(int position) {
		// Only stores the position; it neither scrolls nor redraws.
		mSelected = position;
	}

	private void fillChildren() {
		removeAllViewsInLayout();
		if (mAdapter == null) {
			return;
		}
		for (int i = 0; i < mAdapter.getCount(); i++) {
			// No convert view is passed, so each item view is newly created on every rebuild.
			View child = mAdapter.getView(i, null, this);
			LayoutParams lp = child.getLayoutParams();
			if (lp == null) {
				// Children without params get wrap-content width and match-parent height.
				lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(child, -1, lp, true);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mDataChanged) {
			fillChildren();
			mDataChanged = false;
		}
		int maxH = 0;
		// Children are bounded by this view's height when one is given. Their width is
		// unspecified, so each takes its natural width.
		int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
				? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
				: MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
			maxH = Math.max(maxH, child.getMeasuredHeight());
		}
		// An exact height spec is kept; otherwise the tallest child sets the height.
		int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(heightMeasureSpec) : maxH;
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (mDataChanged) {
			fillChildren();
			mDataChanged = false;
			// If data changed with no measure pass in between, the new children are measured here
			// at the current bounds before being placed.
			measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
		}
		int x = -mScrollX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// Adding mScrollX back gives the full content width, whatever the current scroll.
		mContentWidth = x + mScrollX;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = mGesture.onTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// During a drag the parent is asked not to intercept, so an enclosing scroller does
			// not take the gesture.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		// The non-short-circuit | ensures super always dispatches to the children.
		return super.dispatchTouchEvent(ev) | handled;
	}
}
