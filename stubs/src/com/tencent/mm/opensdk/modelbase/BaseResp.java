// Stand-in for the WeChat open SDK's BaseResp (the SDK is not to be had here): the answer handed to
// IWXAPIEventHandler.onResp; errCode 0 is success, -2 the user cancelled.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {

	public int errCode;
}
