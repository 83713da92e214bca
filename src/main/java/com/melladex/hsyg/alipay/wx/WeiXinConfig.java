/*
 * Holds the WeChat Pay app ID, merchant number and API key as static string constants.
 */
package com.melladex.hsyg.alipay.wx;

public class WeiXinConfig {

    public static final String APP_ID = "YOUR_WX_APP_ID";// 账户ID
    public static final String MCH_ID = "YOUR_WX_MCH_ID";// 商户号ID

    /**
     * 密钥key
     */
    public static final String API_KEY = "YOUR_WX_API_KEY";

}
