/*
 * Runs the forum screens the way a user does, against answers registered in BackendStub before
 * each step: the list activity with its four category tabs, post details, the comment screen, the
 * full-screen picture pager and the user's own posts. forum() and detail() open their screens and
 * wait with nth for the start-up requests, so later request numbers count on top of them. For
 * example, the four first-page loads of forum() make the next list request the fifth. An ok or
 * refused answer is reused for each repeat of its action until another one replaces it.
 */
package com.melladex.hsyg.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melladex.hsyg.R;
import com.melladex.hsyg.activity.account.LoginActivity;
import com.melladex.hsyg.activity.good.order.GoodsDetailsActivity;
import com.melladex.hsyg.activity.show.ImagePagerActivity;
import com.melladex.hsyg.activity.show.MyShowAcountActivity;
import com.melladex.hsyg.activity.show.PublishShow;
import com.melladex.hsyg.activity.show.ShowCommentActivity;
import com.melladex.hsyg.activity.show.ShowDetailActivity;
import com.melladex.hsyg.activity.show.Show_Activity;
import com.melladex.hsyg.server.BackendStub;

/** The forum jobs as a user runs them: browse, like, comment, details, pictures, my posts. */
public class ShowTest extends ShowCase {

	/**
	 * Two comments out of a reported three over two pages, so the details list offers a load-more
	 * footer. Reused for page two, the answer adds the same two rows again, giving four.
	 */
	static final String COMMENTS = "{\"data\":[{\"user_name\":\"老王\",\"content\":\"同意\",\"create_time\":\"12-03\"},"
			+ "{\"user_name\":\"老李\",\"content\":\"去过\",\"create_time\":\"12-04\"}],\"total_count\":3,\"total_page_count\":2}";

	/**
	 * Counts data rows only, leaving out header and footer views such as the load-more footer.
	 */
	static int rows(ListView lv) {
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** The details of post 11 opened by a tap on its row, as the list does. */
	ShowDetailActivity detail() throws Exception {
		Show_Activity forum = forum();
		row(list(forum, 1), 0).performClick();
		Intent open = next(forum);
		assertEquals(ShowDetailActivity.class.getName(), open.getComponent().getClassName());
		// The answers must be registered before start, because the details activity asks for the
		// post and its comments while starting. nth then waits for the second request of each, the
		// count these tests reach once the screen is up.
		ok("forum_getPost.action", POST_11);
		ok("forum_getDiscussList.action", COMMENTS);
		ShowDetailActivity d = start(ShowDetailActivity.class, open);
		nth("forum_getPost.action", 2);
		nth("forum_getDiscussList.action", 2);
		return d;
	}

	@Test
	public void browsesTheTabsRefreshesAndLoadsMore() throws Exception {
		Show_Activity a = forum();
		BackendStub.Request food = null;
		// Keeps the last list request of category 1 to check its paging: page 1 of size 20,
		// userType 2, and an empty userId while nobody is logged in.
		for (BackendStub.Request r : backend.requests()) {
			if ("1".equals(r.params.get("type"))) {
				food = r;
			}
		}
		assertEquals(Arrays.asList("1", "20", "2", ""), Arrays.asList(food.params.get("pageNo"),
				food.params.get("pageSize"), food.params.get("userType"), food.params.get("userId")));
		ListView lv = list(a, 1);
		assertEquals("小红", text(row(lv, 0), R.id.user_name));
		assertEquals("外卖很快", text(row(lv, 1), R.id.post_content));

		// The fourth category button moves the pager to index 3.
		a.findViewById(R.id.ll_other).performClick();
		assertEquals(3, ((ViewPager) a.findViewById(R.id.pvr_user_pager)).getCurrentItem());

		// Page two of two with one post. Afterwards the list holds three rows and the load-more
		// footer is gone, because total_page_count has been reached.
		ok("forum_list.action", "{\"data\":[{\"id\":13,\"user_name\":\"小美\",\"comment_num\":\"0\"}],"
				+ "\"total_count\":3,\"total_page_count\":2}");
		byText(lv, "查看更多").performClick();
		BackendStub.Request more = nth("forum_list.action", 5);
		assertEquals("2", more.params.get("pageNo"));
		assertEquals("1", more.params.get("type"));
		assertEquals(3, rows(lv));
		assertEquals("小美", text(row(lv, 2), R.id.user_name));
		assertNull(byText(lv, "查看更多"));

		// A pull-down refresh asks for page 1 again and replaces the three rows with the two of
		// this answer.
		ok("forum_list.action", POSTS);
		pull(lv);
		assertEquals("1", nth("forum_list.action", 6).params.get("pageNo"));
		assertEquals(2, rows(lv));
	}

	@Test
	public void likesAPostFromTheListAndFromItsDetails() throws Exception {
		login();
		Show_Activity a = forum();
		ok("forum_saveForumTop.action", "\"\"");
		// The like button in the first row sends post id 11 and the logged-in user's id 7. A toast
		// reports the success, and the list is reloaded, which makes five list requests after the
		// four start-up loads.
		row(list(a, 1), 0).findViewById(R.id.lay_zan).performClick();
		settle();
		BackendStub.Request like = nth("forum_saveForumTop.action", 1);
		assertEquals("11", like.params.get("forumId"));
		assertEquals("7", like.params.get("userId"));
		assertEquals("成功", ShadowToast.getTextOfLatestToast());
		assertEquals(5, count("forum_list.action"));

		ShowDetailActivity d = detail();
		// A refused like in the details shows the refusal text as the toast. The post is still
		// fetched again, a third getPost after the two made on opening.
		refused("forum_saveForumTop.action", "已经赞过了");
		d.findViewById(R.id.lay_zan).performClick();
		settle();
		assertEquals("11", nth("forum_saveForumTop.action", 2).params.get("forumId"));
		assertEquals("已经赞过了", ShadowToast.getTextOfLatestToast());
		assertEquals(3, count("forum_getPost.action"));
	}

	@Test
	public void commentsOnAPostFromTheListAndFromItsDetails() throws Exception {
		login();
		Show_Activity a = forum();
		View row = row(list(a, 1), 0);
		// The comment button opens the comment screen for post 11; settle() runs pending work
		// before the started intent is read.
		row.findViewById(R.id.lay_comment).performClick();
		settle();
		Intent open = next(a);
		assertEquals(ShowCommentActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("11", open.getStringExtra("id"));

		ShowCommentActivity c = start(ShowCommentActivity.class, open);
		((EditText) c.findViewById(R.id.et_comment)).setText("真不错");
		ok("forum_saveDiscuss.action", "\"\"");
		byText(c.getWindow().getDecorView(), "发表").performClick();
		BackendStub.Request sent = nth("forum_saveDiscuss.action", 1);
		assertEquals(Arrays.asList("11", "7", "真不错"), Arrays.asList(sent.params.get("forumId"),
				sent.params.get("userId"), sent.params.get("content")));
		assertTrue(c.isFinishing());
		// Feeding the finished comment screen's result back to the forum must raise the row's
		// comment count from 3 to 4.
		shadowOf(a).receiveResult(open, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		assertEquals("4", text(row, R.id.tv_comment_num));

		ShowDetailActivity d = detail();
		d.findViewById(R.id.lay_comment).performClick();
		Intent fromDetail = next(d);
		assertEquals(ShowCommentActivity.class.getName(), fromDetail.getComponent().getClassName());
		assertEquals("11", fromDetail.getStringExtra("id"));
	}

	@Test
	public void showsAPostWithItsCommentsAndLoadsMoreComments() throws Exception {
		ShowDetailActivity d = detail();
		ListView lv = (ListView) d.findViewById(R.id.lv_myposts);
		// The post's own fields are read from the root view that holds user_name, since they sit
		// above the comment rows rather than in them.
		View header = d.findViewById(R.id.user_name).getRootView();
		assertEquals("小红", text(header, R.id.user_name));
		assertEquals("好吃的面馆", text(header, R.id.post_content));
		assertEquals("3", text(header, R.id.tv_comment_num));
		assertEquals(2, rows(lv));
		assertEquals("同意", text(row(lv, 0), R.id.tv_comment_content));

		byText(lv, "查看更多").performClick();
		// Load more asks for comment page 2 with pageSize 10. The two start-up requests make this
		// the third, and the reused COMMENTS answer brings the rows to four.
		BackendStub.Request more = nth("forum_getDiscussList.action", 3);
		assertEquals(Arrays.asList("11", "2", "10"), Arrays.asList(more.params.get("forumId"),
				more.params.get("pageNo"), more.params.get("pageSize")));
		assertEquals(4, rows(lv));
	}

	@Test
	public void opensThePicturesOfAPostFullScreen() throws Exception {
		ShowDetailActivity d = detail();
		ListView lv = (ListView) d.findViewById(R.id.lv_myposts);
		// The list is laid out first so that the post's picture grid has child views to tap.
		row(lv, 0);
		GridView grid = (GridView) d.findViewById(R.id.gv_showimg_img);
		assertEquals(2, grid.getChildCount());
		// Post 11 has two images. Tapping the second opens the pager at index 1, shown as 2/2, and
		// moving to index 0 shows 1/2.
		grid.getChildAt(1).findViewById(R.id.iv_img1).performClick();
		Intent open = next(d);
		assertEquals(ImagePagerActivity.class.getName(), open.getComponent().getClassName());

		ImagePagerActivity p = start(ImagePagerActivity.class, open);
		TextView counter = (TextView) p.findViewById(R.id.indicator);
		assertEquals("2/2", counter.getText().toString());
		ViewPager pager = (ViewPager) p.findViewById(R.id.pager);
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		assertEquals("1/2", counter.getText().toString());
	}

	@Test
	public void opensThePicturesOfAGoodsReviewFullScreen() throws Exception {
		// The review's images field holds two URLs separated by a semicolon, giving two thumbnails
		// in lay_tupian. Tapping the second must open the pager on 2/2.
		ok("good_get.action", "{\"id\":\"57\",\"name\":\"苹果\",\"price\":12.5,\"comments\":[{\"nickname\":\"小王\","
				+ "\"content\":\"很甜\",\"images\":\"http://img.example/c1.jpg;http://img.example/c2.jpg\"}]}");
		ok("collect_check.action", "\"0\"");
		GoodsDetailsActivity g = start(GoodsDetailsActivity.class,
				new Intent().putExtra("goodsid", "57").putExtra("local_or_global", 0));
		nth("good_get.action", 1);
		ViewGroup pictures = (ViewGroup) g.findViewById(R.id.lay_comments).findViewById(R.id.lay_tupian);
		pictures.getChildAt(1).performClick();
		ImagePagerActivity p = start(ImagePagerActivity.class, next(g));
		assertEquals("2/2", ((TextView) p.findViewById(R.id.indicator)).getText().toString());
	}

	@Test
	public void showsMyPostsAndOpensOneOrPublishes() throws Exception {
		login();
		Show_Activity forum = forum();
		ViewGroup title = (ViewGroup) forum.findViewById(R.id.top_title);
		// The first child of the title bar opens the user's own posts.
		title.getChildAt(0).performClick();
		Intent open = next(forum);
		assertEquals(MyShowAcountActivity.class.getName(), open.getComponent().getClassName());

		ok("user_get.action", "{\"id\":7,\"nickname\":\"小明\",\"sessionid\":\"7\"}");
		MyShowAcountActivity a = start(MyShowAcountActivity.class, open);
		// My posts loads the list with an empty type, userId 7 and userType 1, the fifth list
		// request after the forum's four. It also fetches the user for the account name.
		BackendStub.Request mine = nth("forum_list.action", 5);
		nth("user_get.action", 1);
		assertEquals(Arrays.asList("", "7", "1"), Arrays.asList(mine.params.get("type"),
				mine.params.get("userId"), mine.params.get("userType")));
		assertEquals("小明", text(a.getWindow().getDecorView(), R.id.tv_account_name));
		GridView grid = (GridView) a.findViewById(R.id.gv_goodimg);
		assertEquals(2, grid.getAdapter().getCount());

		// Grid item 1 is the second entry of POSTS, so the details open for id 12; iv_zhengmian
		// opens the publish screen.
		grid.performItemClick(null, 1, 1);
		Intent detail = next(a);
		assertEquals(ShowDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("12", detail.getStringExtra("id"));
		a.findViewById(R.id.iv_zhengmian).performClick();
		assertEquals(PublishShow.class.getName(), next(a).getComponent().getClassName());
	}

	@Test
	public void aLoggedOutUserIsSentToLoginToLikeCommentPublishOrSeeHisPostsAndLikesOnceBack() throws Exception {
		Show_Activity a = forum();
		View row = row(list(a, 1), 0);
		// While logged out, liking, commenting and the my-posts button each start LoginActivity,
		// read back in that order, and no like request is sent.
		row.findViewById(R.id.lay_zan).performClick();
		row.findViewById(R.id.lay_comment).performClick();
		ViewGroup title = (ViewGroup) a.findViewById(R.id.top_title);
		title.getChildAt(0).performClick();
		for (int i = 0; i < 3; i++) {
			assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
		}
		assertEquals(0, count("forum_saveForumTop.action"));

		ok("forum_getPost.action", POST_11);
		ok("forum_getDiscussList.action", COMMENTS);
		ActivityController<ShowDetailActivity> c = Robolectric.buildActivity(ShowDetailActivity.class,
				new Intent().putExtra("id", "11")).setup();
		nth("forum_getPost.action", 2);
		c.get().findViewById(R.id.lay_zan).performClick();
		assertEquals(LoginActivity.class.getName(), next(c.get()).getComponent().getClassName());
		login();
		ok("forum_saveForumTop.action", "\"\"");
		// After login, pausing and resuming makes the details fetch the post a third time, and the
		// like is now sent with userId 7.
		c.pause().resume();
		nth("forum_getPost.action", 3);
		c.get().findViewById(R.id.lay_zan).performClick();
		assertEquals("7", nth("forum_saveForumTop.action", 1).params.get("userId"));
	}

	@Test
	public void anEmptyOrRefusedFirstPageShowsNoPostsAndALikeReloadsFromTheFirstPage() throws Exception {
		// A refused first page leaves the categories empty; category 2 is checked for its no-data
		// layout and text.
		refused("forum_list.action", "失败");
		Show_Activity a = start(Show_Activity.class, new Intent());
		nth("forum_list.action", 4);
		View none = list(a, 2).getRootView().findViewById(R.id.list_no_data_lay);
		assertEquals(View.VISIBLE, none.getVisibility());
		assertEquals("尚无论坛内容发布", text(none, R.id.list_no_data_tv));

		login();
		ListView lv = list(a, 1);
		ok("forum_list.action", POSTS);
		// After login, a pull-down on category 1 loads POSTS as the fifth list request and shows
		// its rows.
		pull(lv);
		nth("forum_list.action", 5);
		assertEquals(View.VISIBLE, lv.getVisibility());
		assertEquals("小红", text(row(lv, 0), R.id.user_name));
		ok("forum_list.action", "{\"data\":[{\"id\":13,\"user_name\":\"小美\",\"comment_num\":\"0\"}],"
				+ "\"total_count\":3,\"total_page_count\":2}");
		byText(lv, "查看更多").performClick();
		nth("forum_list.action", 6);
		ok("forum_list.action", POSTS);
		ok("forum_saveForumTop.action", "\"\"");
		// Row 2 comes from page two. Liking it reloads the list from page 1, so only the two rows
		// of POSTS remain.
		row(lv, 2).findViewById(R.id.lay_zan).performClick();
		settle();
		nth("forum_saveForumTop.action", 1);
		assertEquals("1", nth("forum_list.action", 7).params.get("pageNo"));
		assertEquals(2, rows(lv));
	}

	@Test
	public void anEmptyOrRefusedCommentKeepsTheCommentScreenOpen() throws Exception {
		login();
		Intent i = new Intent().putExtra("type", "1").putExtra("id", "11");
		ShowCommentActivity c = start(ShowCommentActivity.class, i);
		View send = byText(c.getWindow().getDecorView(), "发表");
		// An empty comment is stopped by a toast before any request is made.
		send.performClick();
		assertEquals("请输入评价内容！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, count("forum_saveDiscuss.action"));

		// A refused comment shows the refusal text as a toast, and the screen stays open with
		// RESULT_CANCELED as its result.
		refused("forum_saveDiscuss.action", "评论失败");
		((EditText) c.findViewById(R.id.et_comment)).setText("真不错");
		send.performClick();
		nth("forum_saveDiscuss.action", 1);
		assertEquals("评论失败", ShadowToast.getTextOfLatestToast());
		assertTrue(!c.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(c).getResultCode());
	}
}
