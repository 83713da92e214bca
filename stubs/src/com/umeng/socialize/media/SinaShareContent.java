// Stand-in for the Umeng social SDK (not to be had here): share content for one platform.
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
