// Stand-in for the Umeng social SDK (not to be had here): gives one share service per descriptor.
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

import com.umeng.socialize.bean.RequestType;

public class UMServiceFactory {

	private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

	public static synchronized UMSocialService getUMSocialService(String descriptor, RequestType type) {
		UMSocialService s = services.get(descriptor);
		if (s == null) {
			s = new UMSocialService();
			services.put(descriptor, s);
		}
		return s;
	}
}
