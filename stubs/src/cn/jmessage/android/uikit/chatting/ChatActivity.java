// Stand-in for the JChat UI kit of the JMessage IM SDK (not to be had here): a plain chat screen built in code that shows whom
// the chat is with (extra "targetId", or the group when "isGroup"); with no IM service no message
// can be sent or received.
package cn.jmessage.android.uikit.chatting;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChatActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String targetId = getIntent().getStringExtra("targetId");
		boolean isGroup = getIntent().getBooleanExtra("isGroup", false);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		root.setPadding(pad, pad, pad, pad);
		TextView title = new TextView(this);
		title.setTextSize(18);
		title.setTextColor(Color.parseColor("#333333"));
		title.setText((isGroup ? "群聊：" : "与 ") + (targetId != null ? targetId : "") + (isGroup ? "" : " 聊天"));
		root.addView(title);
		TextView hint = new TextView(this);
		hint.setTextColor(Color.parseColor("#999999"));
		hint.setGravity(Gravity.CENTER);
		hint.setPadding(0, pad, 0, 0);
		hint.setText("暂无消息");
		root.addView(hint);
		setContentView(root);
	}
}
