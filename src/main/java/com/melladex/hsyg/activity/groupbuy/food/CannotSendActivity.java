/*
 * Shows a fixed screen in the takeaway section with a titled back bar, a back button and an image
 * sized from the screen width. onCreate reads the display width before findViews, because
 * findViews uses it to size the image. findViews must also run before setListeners, which uses the
 * button it looks up.
 */
package com.melladex.hsyg.activity.groupbuy.food;

import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.BaseActivity;
import com.melladex.hsyg.widget.MyTitleViewLeft;

public class CannotSendActivity extends BaseActivity implements MyTitleViewLeft.BackListener{

	private MyTitleViewLeft mMyTitleViewLeft;
	
	private ImageView iv;
	private Button btn_back;
	
	private int displayWidth;
	private Display currDisplay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cannot_send);
        currDisplay = getWindowManager().getDefaultDisplay();
        // Read once in onCreate; findViews relies on this value being set before it runs.
        displayWidth = currDisplay.getWidth();
		findViews();
		setListeners();
	}

	@Override
	protected void findViews() {
		mMyTitleViewLeft = (MyTitleViewLeft) findViewById(R.id.top_title);
		mMyTitleViewLeft.setVisibility(View.VISIBLE);
		mMyTitleViewLeft.setBackListener(this);
		mMyTitleViewLeft.setLeftText("外卖");
		btn_back = (Button) findViewById(R.id.btn_back);
		iv = (ImageView) findViewById(R.id.iv);
		
		// image keeps a 316:285 aspect ratio, height is half the screen width
        int hight = displayWidth/2;
        // Integer arithmetic, e.g. a 720px-wide screen gives height 360 and width 316*360/285 =
        // 113760/285 = 399 (the fraction is dropped).
        int width = 316*hight/285;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,hight);
        iv.setLayoutParams(params);
	}

	@Override
	public void onBackClick() {
		// The title bar's back arrow and btn_back both just finish the activity.
		finish();
	}

	@Override
	protected void handleMsg(Message msg) {
		
	}

	@Override
	protected void setListeners() {
		
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
