// Stand-in for the WeChat open SDK's BaseReq (the SDK is not to be had here): the base of the requests
// handed to IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
