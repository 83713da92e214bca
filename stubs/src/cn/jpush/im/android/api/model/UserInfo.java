// Stand-in for the JMessage IM SDK (not to be had here): an IM user.
package cn.jpush.im.android.api.model;

public class UserInfo {
}
