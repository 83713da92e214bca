// Stand-in for the Umeng social SDK (not to be had here): the platforms one can share to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SMS, TENCENT, SINA, WEIXIN, WEIXIN_CIRCLE, QZONE, QQ
}
