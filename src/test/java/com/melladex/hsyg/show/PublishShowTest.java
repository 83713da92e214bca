/*
 * Robolectric tests that drive the publish screen as a user would and check the request it sends
 * to forum_saveForum.action. The screen is opened from the forum's title button, a category is
 * picked in an alert dialog, text is typed, and pictures are added through a source picker. For
 * each picture, the intent the screen starts is answered through receiveResult with a freshly
 * encoded PNG. The second test checks validation before any request, then resends after a refusal
 * with one picture deleted.
 */
package com.melladex.hsyg.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.show.PublishShow;
import com.melladex.hsyg.activity.show.Show_Activity;
import com.melladex.hsyg.server.BackendStub;

/** Publishing a post: category, text, pictures from the album and the camera. */
public class PublishShowTest extends ShowCase {

	/**
	 * Builds a solid red 60x40 PNG in memory, so the picture flows have real image bytes to
	 * decode.
	 */
	static byte[] png() {
		Bitmap bm = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		bm.eraseColor(Color.RED);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** The publish screen opened from the forum's title button, as a logged-in user. */
	PublishShow open() throws Exception {
		login();
		Show_Activity forum = forum();
		View title = forum.findViewById(R.id.top_title);
		// The button is reached by position: the title's third child, then its second child, then
		// that child's first child. A change to the title bar layout breaks this cast chain.
		View right = ((android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) title)
				.getChildAt(2)).getChildAt(1)).getChildAt(0);
		right.performClick();
		// Asserting the target class of the queued intent before starting the screen makes a wrong
		// click target fail here rather than later.
		Intent i = next(forum);
		assertEquals(PublishShow.class.getName(), i.getComponent().getClassName());
		return start(PublishShow.class, i);
	}

	static void choose(PublishShow p, int button) {
		p.findViewById(R.id.rl_choose_type).performClick();
		// Clicks the button with the given id inside the most recent dialog, so the category
		// dialog must be the latest one shown.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(button).performClick();
	}

	/** Adds a picture as the user does: the add tile, then the album (1) or the camera (0). */
	static void addPicture(PublishShow p, int source) throws Exception {
		p.findViewById(R.id.iv_zhengmian).performClick();
		AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
		// The source is used as the list position, so the picker must keep the camera at item 0
		// and the album at item 1.
		shadowOf(pick).clickOnItem(source);
		Intent asked = next(p);
		Intent data = null;
		if (source == 1) {
			assertEquals(Intent.ACTION_PICK, asked.getAction());
			Uri uri = Uri.parse("content://media/external/images/media/5");
			// Registering a stream for the URI lets the screen read the PNG through its content
			// resolver when it handles the returned data URI.
			shadowOf(p.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png()));
			data = new Intent().setData(uri);
		} else {
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
			// 相机应用只能写入本应用分享的 content 地址，不能用 file 地址
			Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			assertEquals("content", out.getScheme());
			// For the camera, the test writes the PNG into the output URI itself and returns no
			// data intent, so the screen has to read the picture from the URI it supplied.
			OutputStream f = p.getContentResolver().openOutputStream(out);
			f.write(png());
			f.close();
		}
		// Passing the same intent routes the result to the request code the screen used when it
		// started that intent.
		shadowOf(p).receiveResult(asked, Activity.RESULT_OK, data);
	}

	@Test
	public void publishesAPostWithPicturesFromTheAlbumAndTheCamera() throws Exception {
		PublishShow p = open();
		choose(p, R.id.btn_show_takeout);
		assertEquals("外卖", ((android.widget.TextView) p.findViewById(R.id.tv_choose_type)).getText().toString());
		((EditText) p.findViewById(R.id.et_content)).setText("今天的外卖很好");
		addPicture(p, 1);
		addPicture(p, 0);
		assertEquals(2, ((GridView) p.findViewById(R.id.gv_goodimg)).getAdapter().getCount());

		ok("forum_saveForum.action", "\"\"");
		p.findViewById(R.id.tv_post).performClick();
		BackendStub.Request sent = nth("forum_saveForum.action", 1);
		// With only two pictures added, image3 is sent as an empty string. The takeout category is
		// sent as type "2".
		assertEquals(Arrays.asList("7", "今天的外卖很好", "2", "41", ""), Arrays.asList(sent.params.get("userId"),
				sent.params.get("content"), sent.params.get("type"), sent.params.get("cityId"),
				sent.params.get("image3")));
		assertTrue(sent.params.get("image1").startsWith("data:png;base64,"));
		// The prefix alone is 16 characters, so a length over 20 shows that encoded bytes follow
		// it.
		assertTrue(sent.params.get("image2").startsWith("data:png;base64,") && sent.params.get("image2").length() > 20);
		assertEquals("成功", ShadowToast.getTextOfLatestToast());
		assertTrue(p.isFinishing());
	}

	@Test
	public void checksCategoryAndTextAndResendsOnlyTheKeptPicturesAfterAFailure() throws Exception {
		PublishShow p = open();
		View post = p.findViewById(R.id.tv_post);
		// The category is checked before the text, and no request goes out while either check
		// fails.
		post.performClick();
		assertEquals("请选择论坛发布分类", ShadowToast.getTextOfLatestToast());
		choose(p, R.id.btn_show_other);
		post.performClick();
		assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
		assertEquals(0, count("forum_saveForum.action"));

		((EditText) p.findViewById(R.id.et_content)).setText("随便说说");
		addPicture(p, 1);
		addPicture(p, 1);
		refused("forum_saveForum.action", "发布失败");
		post.performClick();
		// The "other" category is sent as type "4".
		assertEquals("4", nth("forum_saveForum.action", 1).params.get("type"));
		assertEquals("发布失败", ShadowToast.getTextOfLatestToast());
		assertFalse(p.isFinishing());

		GridView grid = (GridView) p.findViewById(R.id.gv_goodimg);
		View decor = p.getWindow().getDecorView();
		// Measuring and laying out the window at 480x800 makes the grid create its child views;
		// without this, getChildAt(1) returns null.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		grid.getChildAt(1).findViewById(R.id.iv_shanchu1).performClick();
		settle();
		assertEquals(1, grid.getAdapter().getCount());
		post.performClick();
		BackendStub.Request again = nth("forum_saveForum.action", 2);
		assertTrue(again.params.get("image1").startsWith("data:png;base64,"));
		// After the second tile is deleted, the kept picture is resent as image1 and image2 is
		// empty.
		assertEquals("", again.params.get("image2"));
	}
}
