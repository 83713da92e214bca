/*
 * A list dialog offers five targets, and picking one shares the stored title, text, link and image
 * there. share builds platform-specific content, hands it to the Umeng controller, then calls
 * directShare or postShare. The result listener either calls shareOk or shows a toast.
 */
package com.melladex.hsyg.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.melladex.hsyg.activity.BaseActivity;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 友盟分享：自定义分享面板，选平台后分享标题、内容、链接和图片。
 * 分享成功时若在 BaseActivity 中则调用其 shareOk()。
 */
public class UmengShareUtils {

	/**
	 * NAMES and MEDIAS are parallel arrays: the tapped row index picks both the label and the
	 * platform, so they must keep the same order and length.
	 */
	private static final String[] NAMES = { "微信好友", "微信朋友圈", "QQ", "QQ空间", "新浪微博" };
	private static final SHARE_MEDIA[] MEDIAS = { SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
			SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA };

	private Context context;
	private String title;
	private String content;
	private String url;
	private String imageUrl;
	/**
	 * There is one controller per instance. share sets its media right before posting, so the
	 * content sent is the one built for the chosen platform.
	 */
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share",
			RequestType.SOCIAL);

	public UmengShareUtils(Context context, String title, String content, String url, String imageUrl) {
		this.context = context;
		this.title = title;
		this.content = content;
		this.url = url;
		this.imageUrl = imageUrl;
	}

	/** 打开分享面板；isDirectShare 为 true 时不经编辑页直接分享 */
	public void showCustomUI(final boolean isDirectShare) {
		new AlertDialog.Builder(context).setTitle("分享到")
				.setItems(NAMES, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped row index into NAMES, and so into MEDIAS.
						share(MEDIAS[which], isDirectShare);
					}
				}).setNegativeButton("取消", null).show();
	}

	private void share(SHARE_MEDIA media, boolean isDirectShare) {
		// Built once from the image URL and used both as the WeChat constructor argument and as
		// every platform's share image.
		UMImage image = new UMImage(context, imageUrl);
		BaseShareContent shareContent;
		switch (media) {
		case WEIXIN:
			shareContent = new WeiXinShareContent(image);
			break;
		case WEIXIN_CIRCLE:
			shareContent = new CircleShareContent();
			break;
		case QQ:
			shareContent = new QQShareContent();
			break;
		case QZONE:
			shareContent = new QZoneShareContent();
			break;
		// The default case covers SINA, the only entry left in MEDIAS.
		default:
			shareContent = new SinaShareContent();
			break;
		}
		// A null title or content becomes the text "null" through string concatenation.
		shareContent.setShareContent(title + " " + content);
		shareContent.setTargetUrl(url);
		shareContent.setShareImage(image);
		mController.setShareMedia(shareContent);
		SnsPostListener listener = new SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
				// Only eCode 200 counts as success. Any other code shows the failure toast.
				if (eCode == 200) {
					if (context instanceof BaseActivity) {
						((BaseActivity) context).shareOk();
					} else {
						Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
				}
			}
		};
		// directShare skips the editing page, while postShare opens it first.
		if (isDirectShare) {
			mController.directShare(context, media, listener);
		} else {
			mController.postShare(context, media, listener);
		}
	}
}
