// Stand-in for the JChat UI kit of the JMessage IM SDK (not to be had here): a plain conversation list screen built in code;
// with no IM service the list is always empty.
package cn.jmessage.android.uikit.chatting;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConversationListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		root.setPadding(pad, pad, pad, pad);
		TextView title = new TextView(this);
		title.setTextSize(18);
		title.setTextColor(Color.parseColor("#333333"));
		title.setText("会话列表");
		root.addView(title);
		TextView empty = new TextView(this);
		empty.setTextColor(Color.parseColor("#999999"));
		empty.setPadding(0, pad, 0, 0);
		empty.setText("暂无会话");
		root.addView(empty);
		setContentView(root);
	}
}
