// Stand-in for the Umeng social SDK (not to be had here): the share entity handed to listeners (empty here).
package com.umeng.socialize.bean;

public class SocializeEntity {
}
