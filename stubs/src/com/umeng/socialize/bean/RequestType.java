// Stand-in for the Umeng social SDK (not to be had here): the kind of service asked for.
package com.umeng.socialize.bean;

public enum RequestType {
	SOCIAL
}
