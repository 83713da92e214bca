/*
 * Extends ListView so that, once a RootScroller header is set and the list sits at its top, each
 * vertical drag step is also handed to that header through scrollByFather, unless the header
 * reports it is already at the matching limit. The event then still goes on to normal ListView
 * handling.
 */
package com.melladex.hsyg.activity.waimai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ListView;

public class ChildLisView extends ListView {

	private float firstY;

	private float distanceY;

	public void setHeader(RootScroller header) {
		this.header = header;
	}

	protected RootScroller header;

	public ChildLisView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		Log.i("huoying", "header:" + header);
		if (header != null) {

			// Forwarding applies only while row 0 is shown with its top at or below the list's top
			// edge.
			if (getFirstVisiblePosition() == 0 && getChildAt(0) != null
					&& getChildAt(0).getTop() >= 0) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:

					firstY = event.getY();
					Log.i("huoying", "ACTION_DOWN");

					break;

				case MotionEvent.ACTION_MOVE:

					// Measured from the previous event, so each move passes only the movement
					// since then.
					distanceY = (event.getY() - firstY);
					firstY = event.getY();

					if (distanceY > 0) { // 可以滑到第一页

						if (!header.isInBottom()) {
							Log.i("huoying", "childdistanceY" + distanceY);
							// Negated, so a downward step of 12.7 pixels calls scrollByFather(0,
							// -12); the int cast truncates toward zero.
							header.scrollByFather(0, (int) -distanceY);
						}
					} else {// 滑到最后

						if (!header.isInTop()) {
							Log.i("huoying", "childdistanceY" + distanceY);
							header.scrollByFather(0, (int) -distanceY);
						}
					}
					break;
				}
			}
		}
		return super.onTouchEvent(event);

	}

}
