/*
 * A ListView that can sit inside another ListView and keep its own scroll gestures. When
 * scrollBle_ is on, it asks the parent list not to intercept touches at the start of and during a
 * gesture. Its height can also be capped. setParentListView must be called before scrollBle_ is
 * turned on, because the touch code then uses the parent without a null check.
 */
package com.melladex.hsyg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 处理在一个listView的listView子项的滚动问题的冲突问题
 *  原因：系统的只能处理一个listView的滚动
 *  实现：这里的listView添加了成员parentListView，就是顶层的listView，在listView中做时间的switch的case中对父亲做request
 *        注意：parentListView是要手动set的。需要注意的就是parentlistView 会拦截时间的，除了在去顶 requestDisallowInterceptTouchEvent(true)
 *  
 */
public class InnerListOfListView extends ListView {

	/**
	 * The outer list asked to stop intercepting; it has to be set by hand.
	 */
	ListView parentListView;
	
	/**
	 * Off by default; while off, touch handling is unchanged.
	 */
	private boolean scrollBle_ = false;
	
	/**
	 * 当前listView的最大长度
	 */
	private int maxHeight = -1;
	

	public InnerListOfListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ListView getParentListView() {
		return parentListView;
	}
	public void setParentListView(ListView parentListView) {
		this.parentListView = parentListView;
	}

	public int getMaxHeight() {
		return maxHeight;
	}
	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}
	

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// maxHeight defaults to -1, so without setMaxHeight the parent's spec is kept;
		// a non-negative value caps the height.
		super.onMeasure(widthMeasureSpec, maxHeight>-1?
				MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST):heightMeasureSpec);
		// Prints the first child, or null when no children exist yet, to standard output on each
		// measure.
		System.out.println(getChildAt(0));
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// ViewGroup clears the disallow flag when a gesture ends, so the request is made again on
		// each DOWN and MOVE.
		if (scrollBle_) {
			
		    switch (ev.getAction()) {
			    case MotionEvent.ACTION_DOWN :
			    	setParentScrollAble(false);
			    	setParentScrollAble(false);
			        break; 
			    case MotionEvent.ACTION_MOVE :
			    	setParentScrollAble(false);
			        break; 
			    default :
			        break;
		    }
		}
		// The list's own intercept decision still stands; only the parent's is suppressed.
		return super.onInterceptTouchEvent(ev);
	}
	
	/**
	 *  touch 滚动的冲突的时候，必须设置parentListView的属性才可以
	 *  requestDisallowInterceptTouchEvent：
	 *  当前的view不拦截事件了，交付给上一个view   
	 * @param flag
	 */
	private void setParentScrollAble(boolean flag){
		if (scrollBle_) {
			// The flag is inverted: false asks the parent to stop intercepting, and true lets it
			// intercept again.
			parentListView.requestDisallowInterceptTouchEvent(!flag);
		}
	}
	
	public boolean isScrollBle_() {
		return scrollBle_;
	}
	public void setScrollBle_(boolean scrollBle_) {
		this.scrollBle_ = scrollBle_;
	}
	
	
	
	
}
