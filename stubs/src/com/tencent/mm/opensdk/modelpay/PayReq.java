// Stand-in for the WeChat open SDK's PayReq (the SDK is not to be had here): the pay request, with the
// fields the app fills.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

	public String appId;
	public String partnerId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
}
