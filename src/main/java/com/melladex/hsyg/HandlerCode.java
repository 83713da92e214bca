/*
 * Declares one final class that holds only constants: two String result markers and a long list of
 * int codes, most of them in pairs where a success name ends in SUCC and a failure name ends in
 * FAIL. There are no methods and no mutable state; every field is a static final constant
 * initialised with a literal. Java copies such compile-time constants into each class that reads
 * them, so a changed value reaches other classes only after those classes are recompiled. Values
 * are not unique across the class: several names share one number, so any code that maps a number
 * back to a single name cannot tell those names apart. Most numbers sit in loose blocks (about
 * 2000–6800, 7000s, 8000s, 9000s, 10000s, a few six-digit values and 90002), but source order does
 * not follow numeric order.
 */
package com.melladex.hsyg;

/**
 * 描述:Handler  code 常量
 **/
public final class HandlerCode {

	/**
	 * Holds the text "1", not an int. Strings read at runtime are usually separate instances, so a
	 * match against this field works reliably through equals, while == can fail even when the text
	 * is the same.
	 */
	public static final String  RESULT_OK = "1";

	/**
	 * Differs from RESULT_OK only by the leading zeros: "001".equals("1") is false, yet
	 * Integer.parseInt gives 1 for both. Whether a check uses string or numeric comparison
	 * therefore decides if one of these markers also matches the other.
	 */
	public static final String  RESULT_OK1 = "001";

	/**请求返回成功*/
	public static final int GET_AREA_SUCC = 7029;
	/**请求返回失败*/
	public static final int GET_AREA_FAIL = 7030;
	/**请求返回成功*/
	public static final int GET_SHOW_INFO_SUCC = 1111;
	/**请求返回失败*/
	public static final int GET_SHOW_INFO_FAIL = 1112;
	/**请求返回成功*/
	public static final int GET_SHOW_COMMENT_SUCC = 1113;
	/**请求返回失败*/
	public static final int GET_SHOW_COMMENT_FAIL = 1114;
	/**选择地点1*/
	public static final int CITY_CHOSE = 8003;
	/**选择地点2*/
	public static final int COMMUNITY_CHOSE = 8004;

	/**
	 * Sits in the 8001–8037 block next to CITY_CHOSE (8003) and COMMUNITY_CHOSE (8004), and like
	 * them it is a single code with no FAIL partner.
	 */
	public static final int TO_COLLECT = 8005;

	/**
	 * Name is kept as spelled; renaming it breaks every source that refers to it, while classes
	 * already compiled keep the inlined value 8006.
	 */
	public static final int TO_VISIBALE = 8006;
	/**选择地点5*/
	public static final int CITY_QIDIAN = 8007;
	/**选择地点6*/
	public static final int CITY_ZHONGDIAN = 8008;
	/**接取订单*/
	public static final int TO_CONSLE_ORDER = 8009;

	/**成功*/
	public static final int SUCCESS = 10001;
	/**删除订单*/
	public static final int GOODS_DETELE_ORDER = 10002;
	/**确认收货*/
	public static final int TO_QUEREN_RECIVER = 10003;
	/**订单操作成功*/
	public static final int GOODS_ORDER_OPERATION_SUCC = 10004;
	/**订单操作失败*/
	public static final int GOODS_ORDER_OPERATION_FAIL = 10005;
	/**获取商品详情成功*/
	public static final int GET_GOODS_DETAILS_SUCC = 10006;
	/**获取商品详情失败*/
	public static final int GET_GOODS_DETAILS_FAIL = 10007;
	/**收藏切换成功*/
	public static final int COLLECT_TOGGLE_SUCC = 10008;
	/**收藏切换失败*/
	public static final int COLLECT_TOGGLE_FAIL = 10009;
	/**移除成功*/
	public static final int REMOVER_NUMBER_SUCC = 10010;
	/**移除失败*/
	public static final int REMOVER_NUMBER_FAIL = 10011;
	/**晒晒发布成功*/
	public static final int SAVE_SHOW_SUCC = 10012;
	/**晒晒发布失败*/
	public static final int SAVE_SHOW__FAIL = 10013;
	/**置顶成功*/
	public static final int TOP_SHOW_SUCC = 10014;
	/**置顶失败*/
	public static final int TOP_SHOW_FAIL = 10015;
	/**取消置顶成功*/
	public static final int DIS_SHOW_SUCC = 10016;
	/**取消置顶失败*/
	public static final int DIS_SHOW_FAIL = 10017;
	/**获取晒晒列表成功*/
	public static final int GET_SHOW_LIST_SUCC = 10018;
	/**获取晒晒列表失败*/
	public static final int GET_SHOW_LIST_FAIL = 10019;
	/**保存绑定银行卡成功*/
	public static final int SAVE_BIND_BANK_CARD_SUCC = 10020;
	/**保存绑定银行卡失败*/
	public static final int SAVE_BIND_BANK_CARD_FAIL = 10021;
	/**获取绑定的银行卡成功*/
	public static final int GET_BANK_CARD_LIST_SUCC = 10022;
	/**获取绑定的银行卡失败*/
	public static final int GET_BANK_CARD_LIST_FAIL = 10023;
	/**提现申请成功*/
	public static final int APPLY_FOR_WITHDRAW_SUCC = 10024;
	/**提现申请失败*/
	public static final int APPLY_FOR_WITHDRAW_FAIL = 10025;
	/**取现记录有数据*/
	public static final int GET_WITHDRAW_LIST_SUCC = 10026;
	/**取现记录无数据*/
	public static final int GET_WITHDRAW_LIST_FAIL = 10027;
	/**获取退款和退货详情*/
	public static final int GET_DOODS_ORDER_DETAILS_SUCC = 10028;

	/**
	 * Follows the rule most pairs here keep: the failure value is the success value plus one, so
	 * 10028 + 1 = 10029.
	 */
	public static final int GET_DOODS_ORDER_DETAILS_FAIL = 10029;
	/**获取银行卡类型列表*/
	public static final int GET_BANK_LIST_SUCC = 10030;

	/**
	 * Failure partner of GET_BANK_LIST_SUCC; 10030 + 1 = 10031, the same offset-by-one pairing.
	 */
	public static final int GET_BANK_LIST_FAIL = 10031;
	/**订单申请退款和退货成功*/
	public static final int APPLY_FOR_REFUND_ORDER_SUCC = 10032;

	/**
	 * Pairs with APPLY_FOR_REFUND_ORDER_SUCC at 10032; this one plus 10034 below continue the run
	 * with no gap.
	 */
	public static final int APPLY_FOR_REFUND_ORDER_FAIL = 10033;

	/**
	 * One of several comment-saving pairs with separate values: this one uses 10034/10035,
	 * SAVA_FOOD_COMMENT uses 10042/10043 and SAVA_GROUP_ORDER_COMMENT uses 10075/10076, so a
	 * receiver can branch on each one separately.
	 */
	public static final int SAVA_COMMENT_SUCC = 10034;

	public static final int SAVA_COMMENT_FAIL = 10035;

	public static final int GET_TAKEOUT_ORDER_LIST_SUCC = 10036;

	public static final int GET_TAKEOUT_ORDER_LIST_FAIL = 10037;

	public static final int GET_TAKEOUT_ORDER_DESTAILS_SUCC = 10038;

	public static final int GET_TAKEOUT_ORDER_DESTAILS_FAIL = 10039;
	/**取消订单成功*/
	public static final int CANCEL_FOOD_ORDER_SUCC = 10040;
	/**取消订单失败*/
	public static final int CANCEL_FOOD_ORDER_FAIL = 10041;
	/**餐的评价成功*/
	public static final int SAVA_FOOD_COMMENT_SUCC = 10042;
	/**餐的评价失败*/
	public static final int SAVA_FOOD_COMMENT_FAIL = 10043;
	/**保存意见反馈成功*/
	public static final int SAVA_FEEDBACK_SUCC = 10044;
	/**保存意见反馈失败*/
	public static final int SAVA_FEEDBACK_FAIL = 10045;

	public static final int GET_YONGJIN_LIST_SUCC = 10046;

	public static final int GET_YONGJIN_LIST_FAIL = 10047;

	public static final int GET_MAP_LIST_SUCC = 10048;

	public static final int GET_MAP_LIST_FAIL = 10049;
	/**获取团购一级分类*/
	public static final int GET_GROUPBUY_FIRST_CATEGORY_SUCC = 10120;

	/**
	 * Its success partner GET_GROUPBUY_FIRST_CATEGORY_SUCC is 10120, not 10049, so this pair
	 * breaks the plus-one rule; code that derives a failure value by adding one to the success
	 * value would land on 10121, which is TO_GROUPBUY_HOTEL_PAY.
	 */
	public static final int GET_GROUPBUY_FIRST_CATEGORY_FAIL = 10050;
	/**更改订单地址成功*/
	public static final int CHANGE_AREA_SUCC = 10051;

	/**
	 * Has no FAIL partner, like CHANGE_AREA_SUCC at 10051 just above it; only the success case
	 * gets a code.
	 */
	public static final int CHANGE_SORT_SUCC = 10052;

	public static final int GET_GROUP_SHOP_SUCC = 10053;

	public static final int GET_GROUP_SHOP_FAIL = 10054;

	public static final int GET_GROUPBUY_SHOP_LIST_SUCC = 10055;

	public static final int GET_GROUPBUY_SHOP_LIST_FAIL = 10056;

	/**
	 * With CHANGE_SECOND_GATEGORY_SUCC (10058) this forms two single codes rather than a
	 * success/failure pair.
	 */
	public static final int CHANGE_FIRST_GATEGORY_SUCC = 10057;

	public static final int CHANGE_SECOND_GATEGORY_SUCC = 10058;

	public static final int GET_GROUPBUY_COMMENT_LIST_SUCC = 10059;

	public static final int GET_GROUPBUY_COMMENT_LIST_FAIL = 10060;

	public static final int GET_GROUP_SHOP_COMMENT_SUCC = 10061;

	public static final int GET_GROUP_SHOP_COMMENT_FAIL = 10062;
	/**团购评论跳转*/
	public static final int GET_GROUPBUY_COMMENT_NUMBER = 10063;

	public static final int GET_GROUPBUY_TUIJIAN_GOODS_SUCC = 10064;

	public static final int GET_GROUPBUY_TUIJIAN_GOODS_FAIL = 10065;

	public static final int GET_GROUPBUY_HUODONG_GOODS_SUCC = 10066;

	public static final int GET_GROUPBUY_HUODONG_GOODS_FAIL = 10067;

	/**
	 * Holds 10066, the same value as GET_GROUPBUY_HUODONG_GOODS_SUCC. Java rejects two case labels
	 * with one constant value in a single switch, so one switch can name only one of the two.
	 */
	public static final int GET_GROUPBUY_SHOPIMG_SUCC = 10066;

	/**
	 * Holds 10067, the same value as GET_GROUPBUY_HUODONG_GOODS_FAIL, with the same
	 * one-label-per-switch limit as the success code above.
	 */
	public static final int GET_GROUPBUY_SHOPIMG_FAIL = 10067;

	/**
	 * The order-list pair resumes at 10068, right after the two shared values 10066 and 10067.
	 */
	public static final int GET_GROUPBUY_ORDERLIST_SUCC = 10068;

	public static final int GET_GROUPBUY_ORDERLIST_FAIL = 10069;
	/**团购下单界面跳转*/
	public static final int TO_GROUPBUY_PAY = 10070;
	/**自提退订*/
	public static final int TO_GROUPBUY_RETURN = 10071;

	/**
	 * Single code in the 10070–10072 group of TO_ codes; none of the three has a FAIL partner.
	 */
	public static final int TO_GROUPBUY_COMMENT = 10072;

	public static final int SUBMIT_GROUPBUY_SUBMIT_ORDER_SUCC = 10073;

	public static final int SUBMIT_GROUPBUY_SUBMIT_ORDER_FAIL = 10074;

	public static final int SAVA_GROUP_ORDER_COMMENT_SUCC = 10075;

	public static final int SAVA_GROUP_ORDER_COMMENT_FAIL = 10076;

	public static final int SAVA_GROUP_ORDER_RETURN_MONEY_SUCC = 10077;

	public static final int SAVA_GROUP_ORDER_RETURN_MONEY_FAIL = 10078;

	public static final int COLLECT_OR_SUCC = 10079;

	public static final int COLLECT_OR_FAIL = 10080;

	public static final int GET_COLLECT_LIST_SUCC = 10081;

	public static final int GET_COLLECT_LIST__FAIL = 10082;

	public static final int ORDER_PAY_SUCC = 10083;

	public static final int ORDER_PAY_FAIL = 10084;

	public static final int SHOP_ORDER_LIST_GET_SUCC = 10085;

	public static final int SHOP_ORDER_LIST_GET_FAIL = 10086;

	public static final int GET_GROUPBUY_RETURN_MONEY_SUCC = 10087;

	public static final int GET_GROUPBUY_RETURN_MONEY_FAIL = 10088;

	public static final int GET_GROUPBUY_GOODS_ORDER_DETAILS_SUCC = 10089;

	public static final int GET_GROUPBUY_GOODS_ORDER_DETAILS_FAIL = 10090;

	public static final int GET_GROUPBUY_RETURN_ORDER_DETAILS_SUCC = 10091;

	public static final int GET_GROUPBUY_RETURN_ORDER_DETAILS_FAIL = 10092;

	public static final int GET_GROUPBUY_CANCLE_ORDER_DETAILS_SUCC = 10093;

	public static final int GET_GROUPBUY_CANCLE_ORDER_DETAILS_FAIL = 10094;

	public static final int GET_GROUPBUY_VOUCHERS_SUCC = 10095;

	public static final int GET_GROUPBUY_VOUCHERS_FAIL = 10096;

	public static final int GET_GROUPBUY_FILM_LIST_SUCC = 10097;

	public static final int GET_GROUPBUY_FILM_LIST_FAIL = 10098;

	public static final int GET_LUNBO_PICTURE_SUCC = 10099;

	/**
	 * Six digits: 100101, not 10100 as the plus-one rule from GET_LUNBO_PICTURE_SUCC (10099) would
	 * give. No constant in this class holds 10100.
	 */
	public static final int GET_LUNBO_PICTURE_FAIL = 100101;

	/**
	 * Continues the six-digit run (100101–100106). All of these values are still far below
	 * Integer.MAX_VALUE.
	 */
	public static final int CLEAR_CACHE = 100102;

	public static final int GET_COMMON_PARAMENTER_SUCC = 100103;

	public static final int GET_COMMON_PARAMENTER_FAIL = 100104;

	/**
	 * Success value 100105 pairs with GET_TAKEOUT_GOODS_DETAILS_FAIL at 100106; the two names
	 * differ in spelling, so a search by one name does not find the other.
	 */
	public static final int GET_GTAKEOUT_GOODS_DETAILS_SUCC = 100105;

	public static final int GET_TAKEOUT_GOODS_DETAILS_FAIL = 100106;

	/**
	 * The five-digit sequence resumes here at 10107; no constant in this class uses 10100 through
	 * 10106.
	 */
	public static final int GET_GROUPBUY_GOODS_DETAILS_SUCC = 10107;

	public static final int GET_GROUPBUY_GOODS_DETAILS_FAIL = 10108;

	public static final int SUBMIT_FOOD_ORDER_SUCC = 10109;

	public static final int SUBMIT_FOOD_ORDER_FAIL = 10110;

	/**
	 * FINISH_ codes are spread out rather than grouped: 10123, 10124, 10132–10136, 10141, 10153
	 * and 10190 all carry that prefix.
	 */
	public static final int FINISH_PAYMENT_ACTIVITY = 10124;

	public static final int FINISH_JS_FENLEIGOODS_ACTIVITY = 10132;

	public static final int FINISH_MAKE_ORDER_ACTIVITY = 10133;

	/**
	 * Holds 10001, the same value as SUCCESS, so a receiver that gets 10001 cannot tell from the
	 * number alone which of the two names the sender used.
	 */
	public static final int TO_PAY = 10001;

	public static final int FINISH_FOOD_ORDER_DETAILS_ACTIVITY = 10134;

	public static final int FINISH_GOODS_ORDER_DETAILS_ACTIVITY = 10135;

	public static final int FINISH_GROUPBUY_ORDER_DETAILS_ACTIVITY = 10136;

	/**
	 * Starts the 10146–10148 run of three single codes that sit between the FINISH_ codes and the
	 * send-category pair.
	 */
	public static final int GET_GOODS_TIME = 10146;

	public static final int SEND_GOODS_FEE = 10147;

	public static final int SEND_GOODS_CATEGORY = 10148;
	/**送货分类*/
	public static final int GET_SEND_CATEGORY_SUCC = 10149;

	public static final int GET_SEND_CATEGORY_FAIL = 10150;

	/**
	 * CHOOSE_QUHUO_AREA_SUCC (10151) and CHOOSE_SONGHUO_AREA_SUCC (10152) are two separate success
	 * codes, not a pair; neither has a FAIL code.
	 */
	public static final int CHOOSE_QUHUO_AREA_SUCC = 10151;

	public static final int CHOOSE_SONGHUO_AREA_SUCC = 10152;

	public static final int FINISH_BANK_PAY_ACTIVITY = 10153;
	/**请求城市配送费*/
	public static final int GET_CITY_SEND_PRICE_SUCC = 10154;

	public static final int GET_CITY_SEND_PRICE_FAIL = 10155;
	/**设置送货时间*/
	public static final int SET_LIST_SIZE = 10156;

	/**
	 * Seek-job category pair 10157/10158; the next values, 10159/10160, belong to
	 * GET_SEEK_JOB_LIST further down, after 10165/10166.
	 */
	public static final int GET_SEEKJOB_CATEGORY_LIST_SUCC = 10157;

	public static final int GET_SEEKJOB_CATEGORY_LIST_FAIL = 10158;
	/**选择分类*/
	public static final int GET_JOB_CATEGORY_LIST_SUCC = 10161;

	/**
	 * Failure partner of GET_JOB_CATEGORY_LIST_SUCC: 10161 + 1 = 10162.
	 */
	public static final  int GET_JOB_CATEGORY_LIST_FAIL = 10162;
	/**点击找兼切进行专题求兼*/
	public static final int CATEGORY_SEEK_JOB = 10163;
	/**求兼岗位*/
	public static final int SEEK_JOB_ORDER = 10164;

	public static final int SAVE_JOB_INFO_SUCC = 10165;

	public static final int SAVE_JOB_INFO_FAIL = 10166;

	/**
	 * Numerically this pair (10159/10160) falls between 10158 and 10161, even though it is
	 * declared after SAVE_JOB_INFO at 10165/10166.
	 */
	public static final int GET_SEEK_JOB_LIST_SUCC = 10159;

	public static final int GET_SEEK_JOB_LIST_FAIL = 10160;

	public static final int GET_SEEK_JOB_DETAIL_SUCC = 10167;

	public static final int GET_SEEK_JOB_DETAIL_FAIL = 10168;

	public static final int GET_SEEK_WORKER_LIST_SUCC = 10169;

	public static final int GET_SEEK_WORKER_LIST_FAIL = 10170;

	public static final int GET_SEEK_WORKER_DETAIL_SUCC = 10171;

	public static final int GET_SEEK_WORKER_DETAIL_FAIL = 10172;
	/**获取服务列表成功*/
	public static final int GETSERVICELIST_SUCC = 10173;

	/**
	 * Failure partner of GETSERVICELIST_SUCC: 10173 + 1 = 10174.
	 */
	public static final  int GETSERVICELIST_FAIL = 10174;
	/**获取公司信息成功*/
	public static final int GET_COMPANY_INFO_SUCC = 10175;

	public static final int GET_COMPANY_INFO_FAIL = 10176;
	/**保存用户信息成功*/
	public static final int SAVE_WORKER_INFO_SUCC = 10177;
	/**保存用户信息失败*/
	public static final int SAVE_WORKER_INFO_FAIL = 10178;
	/**获取便民服务界面详情成功*/
	public static final int GET_CONVENIENCE_SERVICE_DETAILS_SUCC = 10179;
	/**获取便民服务界面详情失败*/
	public static final int GET_CONVENIENCE_SERVICE_DETAILS_FAIL = 10180;
	/**发送便民服务电话*/
	public static final int SEND_CALL_CONUT = 10181;

	/**
	 * Success code for the call count; together with SEND_CALL_CONUT (10181) above and
	 * CALL_COUNT_FAIL (10182 + 1 = 10183) it forms a trio.
	 */
	public static final int CALL_COUNT_SUCC = 10182;

	public static final int CALL_COUNT_FAIL = 10183;

	public static final int SAVA_CONVENIENCE_SERVICE_SUCC = 10184;

	public static final int SAVA_CONVENIENCE_SERVICE_FAIL = 10185;
	/**获取角标数量成功*/
	public static final int GET_SUBSCRIPT_CONUT_SUCC = 10186;

	/**
	 * Failure partner of GET_SUBSCRIPT_CONUT_SUCC, 10186 + 1.
	 */
	public static final int GET_SUBSCRIPT_CONUT_FAIL = 10187;
	/**设置消息已读成功*/
	public static final int SET_MESSAGE_READ_SUCC = 10188;
	/**设置消息已读失败*/
	public static final int SET_MESSAGE_READ_FAIL = 10189;
	/**进入活动的处理*/
	public static final int FINISH_HUODONG_LIST_ACTIVITY = 10190;
	/**获取用户代金卷*/
	public static final int GET_VOUCHERS_SUCC = 10191;

	public static final int GET_VOUCHERS_FAIL = 10192;

	public static final int GET_JIFEN_EXCHANGE_LIST_SUCC = 10193;

	public static final int GET_JIFEN_EXCHANGE_LIST_FAIL = 10194;

	public static final int MY_JIFEN_EXCHANGE_RECORD_LIST_SUCC = 10195;

	public static final int MY_JIFEN_EXCHANGE_RECORD_LIST_FAIL = 10196;
	/**兑换积分*/
	public static final int SEND_EXCHANGE_BEAN = 10197;

	public static final int JIFEN_EXCHANGE_YOUHUIJUAN_SUCC = 10198;

	public static final int JIFEN_EXCHANGE_YOUHUIJUAN_FAIL = 10199;
	/**获取我的红包列表成功*/
	public static final int GET_MY_HONGBAO_LIST_SUCC = 10200;

	public static final int GET_MY_HONGBAO_LIST_FAIL = 10201;
	/**获取红包提示*/
	public static final int GET_MY_HONGBAO = 10202;

	/**
	 * Like the call-count trio: GET_MY_HONGBAO (10202) comes first, then this success code 10203
	 * and the failure code 10204.
	 */
	public static final int GET_MY_HONGBAO_SUCC = 10203;

	public static final int GET_MY_HONGBAO_FAIL = 10204;
	/**获取充值金额*/
	public static final int GET_RECHARGE_MONEY_LIST_SUCC = 10205;

	public static final int GET_RECHARGE_MONEY_LIST_FAIL = 10206;
	/**查询充值方式*/
	public static final int SEND_CHECK_RECHARGE_TYPE = 10207;
	/**获取信息优惠金额*/
	public static final int GET_RECOMMEND_DISCOUNT_SHOP_SUCC = 10208;
	/**获取优惠金额失败*/
	public static final int GET_RECOMMEND_DISCOUNT_SHOP_FAIL = 10209;
	/**通过账户余额成功*/
	public static final int ACCOUNT_EXCHARGE_BY_CARD_SUCC = 10210;

	/**
	 * Failure partner of ACCOUNT_EXCHARGE_BY_CARD_SUCC: 10210 + 1 = 10211, the highest value in
	 * the 10000 block.
	 */
	public static final int ACCOUNT_EXCHARGE_BY_CARD_FAIL = 10211;
	/**获取代金卷*/
	public static final int GET_USER_RECEIPT_SUCC = 7147;
	/**获取代金卷失败*/
	public static final int GET_USER_RECEIPT_FAIL = 7148;
	/**处理代金卷*/
	public static final int SET_RECEIPT_SUCC = 7149;

	/**
	 * Pairs with SET_RECEIPT_SUCC at 7149; the 7147–7171 run continues below with return and
	 * exchange goods codes.
	 */
	public static final int SET_RECEIPT_FAIL = 7150;

	public static final int GET_LIST_RETURN_GOODS_SUCC = 7151;

	public static final int GET_LIST_RETURN_GOODS_FAIL = 7152;

	public static final int GET_LIST_CHANGE_GOODS_SUCC = 7153;

	public static final int GET_LIST_CHANGE_GOODS_FAIL = 7154;
	/**订单确认收货处理*/
	public static final int ORDER_QUEREN_SHOUHUO_SUCC = 7155;

	public static final int ORDER_QUEREN_SHOUHUO_FAIL = 7156;

	public static final int GET_SERVICEACTIVITY_SUCC = 7157;

	public static final int GET_SERVICEACTIVITY_FAIL = 7158;

	public static final int GET_SHARECONTENT_SUCC = 7159;

	public static final int GET_SHARECONTENT_FAIL = 7160;

	public static final int REMOVE_COMMUNITY_SUCC = 7161;

	public static final int REMOVE_COMMUNITY_FAIL = 7162;
	/**我的收藏跳转商品     */
	public static final int CARD_TO_GOODS_DETAIL = 7165;

	/**
	 * Declared after CARD_TO_GOODS_DETAIL (7165) but lower in value: this pair is 7163/7164.
	 */
	public static final int GET_CAREFULLY_GOODS_List_SUCC = 7163;

	public static final int GET_CAREFULLY_GOODS_List_FAIL = 7164;
	/**获取运费成功*/
	public static final int GET_DELIVERY_FEE_SUCC = 7166;
	/**获取运费失败*/
	public static final int GET_DELIVERY_FEE_FAIL = 7167;

	public static final int GET_INFO_RETURN_GOODS_SUCC = 7168;

	public static final int GET_INFO_RETURN_GOODS_FAIL = 7169;

	public static final int GET_INFO_CHANGE_GOODS_SUCC = 7170;

	public static final int GET_INFO_CHANGE_GOODS_FAIL = 7171;

	/**
	 * Single success code at 7174; no constant in this class uses 7172 or 7173.
	 */
	public static final int SAVE_SHAKE_SUCC = 7174;

	/**
	 * Here the failure value 7216 is one below the success value 7217, the reverse of the plus-one
	 * rule most pairs follow.
	 */
	public static final int POST_MY_INVITE_FAIL = 7216;

	public static final int POST_MY_INVITE_SUCC = 7217;

	/**获取主屏3张图*/
	public static final int GET_HOME_RECOMMENT_SUCC = 7078;
	/**获取主屏三张图失败*/
	public static final int GET_HOME_RECOMMENT_FAIL = 7079;
	/**获取热门搜索词汇成功*/
	public static final int GET_HOT_KEYWORD_SUCC = 7074;
	/**获取热门搜索词汇失败*/
	public static final int GET_HOT_KEYWORD_FAIL = 7075;

	/**
	 * Shop-address update pair 7035/7036; the takeout-address update pair below repeats the last
	 * digits in the 8000 block.
	 */
	public static final int UPDATE_SHOP_ADDRESS_SUCC = 7035;

	public static final int UPDATE_SHOP_ADDRESS_FAIL = 7036;

	/**
	 * Holds 8035, the same value as TO_CHECKED_ITEM, so a receiver that gets 8035 cannot tell from
	 * the number alone which of the two was meant.
	 */
	public static final int UPDATE_TAKEOUT_ADDRESS_SUCC = 8035;

	/**
	 * Holds 8036, the same value as TO_CLEAR, with the same limit as UPDATE_TAKEOUT_ADDRESS_SUCC
	 * above.
	 */
	public static final int UPDATE_TAKEOUT_ADDRESS_FAIL = 8036;


	/**
	 * Success 6543 and failure 6753 are not adjacent, so the plus-one rule does not hold for this
	 * pair.
	 */
	public static final int GET_RANDOM_SUCC = 6543;

	public static final int GET_RANDOM_FAIL = 6753;

	/**
	 * Pair 5342/5436, again not one apart; the change-password pair below is 4432/4543.
	 */
	public static final int GET_PWD_SUCC = 5342;

	public static final int GET_PWD_FAIL = 5436;

	public static final int CHANGE_PWD_SUCC = 4432;

	public static final int CHANGE_PWD_FAIL = 4543;


	/**
	 * Generic failure code at 90002, far above every other int here; no SUCC name in this class
	 * holds 90001.
	 */
	public static final int FAIL = 90002;


	/**
	 * Holds 7022, the same value as GET_ADS_LUNBO_FAIL, so one switch cannot have case labels for
	 * both names.
	 */
	public static final int CHANGE_ORDER_SUCC = 7022;
	/**
	 * 获取二级分类界面
	 */
	public static final int GET_GOODS_LIST_SUCC = 10018;

	/**
	 * Holds 10019, shared with GET_SHOW_LIST_FAIL, matching the shared success value above.
	 */
	public static final int GET_GOODS_LIST_FAIL = 10019;
	/**
	 * 获取二级分类列表
	 */
	public static final int GET_GOODS_CATAGARE_SUCC = 7025;

	public static final int GET_GOODS_CATAGARE_FAIL = 7026;
	/**
	 * 获取广告页
	 */
	public static final int GET_ADS_LUNBO_SUCC = 7021;

	/**
	 * Also 7022, shared with CHANGE_ORDER_SUCC; its success partner 7021 and SEARCH_REGION_SUCCESS
	 * (7020) are one and two below.
	 */
	public static final int GET_ADS_LUNBO_FAIL = 7022;
	/**
	 * 获取热销商品
	 */
	public static final int GET_DAY_RECOMMENT_GOODS_SUCC = 7023;

	public static final int GET_DAY_RECOMMENT_GOODS_FAIL = 7024;

	/**
	 * Success 3025 and failure 3236 are not adjacent; REGISTER uses 3023/3234, so FINDPWD_SUCC
	 * lies two above REGISTER_SUCC.
	 */
	public static final int FINDPWD_SUCC = 3025;

	public static final int FINDPWD_FAIL = 3236;
	/**
	 * 注册
	 */
	public static final int REGISTER_SUCC = 3023;

	public static final int REGISTER_FAIL = 3234;
	/**
	 * 登录
	 */
	public static final int LOGIN_SUCC = 2012;

	/**
	 * Login success is 2012 and failure 2130, the lowest values in this class.
	 */
	public static final int LOGIN_FAIL = 2130;
	/**
	 * 保存搜索历史
	 */
	public static final int SEARCH_REGION_SUCCESS = 7020;
	/**
	 * 保存反馈意见
	 */
	public static final int SAVE_FEEDBACK_SUCC = 7018;

	public static final int SAVE_FEEDBACK_FAIL = 7019;

	/**
	 * Single success code at 7017, with no failure code; 7018 and 7019 belong to SAVE_FEEDBACK.
	 */
	public static final int SAVEPOST_TOP_SUCC = 7017;
	/**
	 * 刷新用户信息
	 */
	public static final int REFRESH_USER_SUCC = 7015;

	public static final int REFRESH_USER_FAIL = 7016;
	/**
	 * 修改绑定手机
	 */
	public static final int ALTER_BIND_PHONE_SUCC = 7007;

	/**
	 * Failure partner of ALTER_BIND_PHONE_SUCC, 7007 + 1.
	 */
	public static final int ALTER_BIND_PHONE_FAIL = 7008;
	/**
	 * 修改绑定QQ手机
	 */
	public static final int ALTER_BIND_QQ_PHONE_SUCC = 7009;

	public static final int ALTER_BIND_QQ_PHONE_FAIL = 7010;
	/**
	 * 修改性别
	 */
	public static final int CHANGE_SEX = 7001;

	/**
	 * CHANGE_SEX (7001) starts a trio: success is 7002 and this failure code is 7003, declared
	 * before the success code.
	 */
	public static final int CHANGE_SEX_FAIL = 7003;

	/**
	 * Success sits at 7002, between the trigger code 7001 and the failure code 7003.
	 */
	public static final int CHANGE_SEX_SUCC = 7002;


	/**
	 * From here down to 7010 pairs are listed failure first, but the values still follow the
	 * plus-one rule: 7070 succeeds, 7071 fails.
	 */
	public static final int GETCOM_BYAREAID_FAIL = 7071;

	public static final int GETCOM_BYAREAID_SUCC = 7070;

	public static final int GET_ALLCOM_FAIL = 7069;

	public static final int GET_ALLCOM_SUCC = 7068;
	/**
	 * 获取当前城市小区
	 */
	public static final int USERIN_COMMUNITY_FAIL = 7067;

	public static final int USERIN_COMMUNITY_SUCC = 7066;

	public static final int GETCOM_BYCITY_FAIL = 7065;

	public static final int GETCOM_BYCITY_SUCC = 7064;
	/**
	 * 地区信息公告
	 */
	public static final int GET_AREA_NOTICE_SUCC = 7060;

	public static final int GET_AREA_NOTICE_FAIL = 7061;

	public static final int IS_USER_IN_COMUNITY_SUCC = 7058;

	public static final int IS_USER_IN_COMUNITY_FAIL = 7059;
	/**
	 * 获取地区投诉信息
	 */
	public static final int GET_USER_COMPLAINT_LIST_FAIL = 7057;

	public static final int GET_USER_COMPLAINT_LIST_SUCC = 7056;

	/**
	 * Complaint save failure is 7055, but its success value 7053 is shared with
	 * GET_GOODS_COMMENT_SUCC, so the two success names cannot be told apart by the number.
	 */
	public static final int SAVE_USER_COMPLAINT_FAIL = 7055;

	/**
	 * Holds 7053, the same value as GET_GOODS_COMMENT_SUCC declared four lines below.
	 */
	public static final int SAVE_USER_COMPLAINT_SUCC = 7053;

	public static final int GET_GOODS_COMMENT_FAIL = 7054;

	/**
	 * Holds 7053 like SAVE_USER_COMPLAINT_SUCC; its own failure partner is 7054, which sits
	 * between the two failure values 7055 and 7052.
	 */
	public static final int GET_GOODS_COMMENT_SUCC = 7053;

	public static final int GET_GOODS_IS_COLLECT_FAIL = 7052;

	public static final int GET_GOODS_IS_COLLECT_SUCC = 7051;

	public static final int GET_GOODS_DIS_COLLECT_FAIL = 7050;

	public static final int GET_GOODS_DIS_COLLECT_SUCC = 7049;

	public static final int GET_GOODS_COLLECT_FAIL = 7048;

	public static final int GET_GOODS_COLLECT_SUCC = 7047;

	public static final int GET_GOODS_List_FAIL = 7046;

	public static final int GET_GOODS_List_SUCC = 7045;
	/**
	 * 获取某一个商品
	 */
	public static final int GET_GOODS_INFO_FAIL = 7044;

	public static final int GET_GOODS_INFO_SUCC = 7043;
	/**
	 * 获取地址列表
	 */
	public static final int GET_ADDRESSLIST_FAIL = 7042;

	public static final int GET_ADDRESSLIST_SUCC = 7041;
	/**
	 * 获取收货地址信息
	 */
	public static final int GETDEFAULT_ADDRESS_SUCC = 7039;

	/**
	 * Failure partner of GETDEFAULT_ADDRESS_SUCC, 7039 + 1.
	 */
	public static final int GETDEFAULT_ADDRESS_FAIL = 7040;

	public static final int SAVE_ADDRESS_SUCC = 7033;

	public static final int SAVE_ADDRESS_FAIL = 7034;
	/**
	 * 获取开通的小区信息
	 */
	public static final int GETCOM_BYAREA_SUCC = 7031;

	public static final int GETCOM_BYAREA_FAIL = 7032;
	/**
	 * 获取开通的城市信息
	 */
	public static final int GETALL_OPENCITY_SUCC = 7027;

	public static final int GETALL_OPENCITY_FAIL = 7028;

	public static final int DELETE_SHOP_ADDRESS_SUCC = 7037;

	public static final int DELETE_SHOP_ADDRESS_FAIL = 7038;

	public static final int IS_COLLECT_SUCC = 7086;

	public static final int IS_COLLECT_FAIL = 7087;

	public static final int COLLECT_ACTIVITY_SUCC = 7084;

	public static final int COLLECT_ACTIVITY_FAIL = 7085;

	public static final int ADD_ACTIVITY_SUCC = 7082;

	public static final int ADD_ACTIVITY_FAIL = 7083;

	public static final int GET_ACTIVITYUSERLIST_SUCC = 7080;

	public static final int GET_ACTIVITYUSERLIST_FAIL = 7081;

	/**
	 * Holds 7078, the same value as GET_HOME_RECOMMENT_SUCC.
	 */
	public static final int GET_ACTIVITYINFO_SUCC = 7078;

	/**
	 * Holds 7079, the same value as GET_HOME_RECOMMENT_FAIL, matching the shared success value
	 * above.
	 */
	public static final int GET_ACTIVITYINFO_FAIL = 7079;

	public static final int GET_ACTIVITYLIST_SUCC = 7076;

	public static final int GET_ACTIVITYLIST_FAIL = 7077;

	public static final int ASSESS_ORDER_SUCC = 7131;

	public static final int ASSESS_ORDER_FAIL = 7132;

	public static final int SEARCH_SERVICE_SUCC = 7133;

	public static final int SEARCH_SERVICE_FAIL = 7134;

	public static final int ORDER_COMPLAINT_SUCC = 7135;

	public static final int ORDER_COMPLAINT_FAIL = 7136;

	public static final int GET_CATEGORYBYID_SUCC = 7137;

	public static final int GET_CATEGORYBYID_FAIL = 7138;

	public static final int GET_SUPERMARKET_SUCC = 7139;

	public static final int GET_SUPERMARKET_FAIL = 7140;

	public static final int PAY_GOODORDER_SUCC = 7141;

	public static final int PAY_GOODORDER_FAIL = 7142;

	public static final int ORDER_APLY_RETURN_GOODS_SUCC = 7143;

	public static final int ORDER_APLY_RETURN_GOODS_FAIL = 7144;

	public static final int ORDER_APLY_CHANGE_GOODS_SUCC = 7145;

	public static final int ORDER_APLY_CHANGE_GOODS_FAIL = 7146;

	/**
	 * Same value, 7147, as GET_USER_RECEIPT_SUCC; the two names are interchangeable at runtime.
	 */
	public static final int GETUSER_RECEIPT_SUCC = 7147;

	/**
	 * Same value, 7148, as GET_USER_RECEIPT_FAIL.
	 */
	public static final int GETUSER_RECEIPT_FAIL = 7148;



	public static final int ORDER_CONSLE_SUCC = 7117;

	public static final int ORDER_CONSLE_FAIL = 7118;

	public static final int GET_ORDERLIST_SUCC = 7113;

	public static final int GET_ORDERLIST_FAIL = 7114;

	public static final int GET_ORDERINFO_SUCC = 7115;

	public static final int GET_ORDERINFO_FAIL = 7116;

	public static final int CART_DELETE_SUCC = 7121;

	public static final int CART_DELETE_FAIL = 7122;

	public static final int CART_UPDATE_NUMBER_SUCC = 7123;

	public static final int CART_UPDATE_NUMBER_FAIL = 7124;

	public static final int CART_LIST_SUCC = 7125;

	public static final int CART_LIST_FAIL = 7126;

	public static final int UPDATE_ORDER_SUCC = 7127;

	public static final int UPDATE_ORDER_FAIL = 7128;

	public static final int ORDER_GOODS_COMMENT_SUCC = 7129;

	public static final int ORDER_GOODS_COMMENT_FAIL = 7130;

	public static final int CART_ADD_GOODS_SUCC = 7119;

	public static final int CART_ADD_GOODS_FAIL = 7120;

	public static final int ORDER_SUBMIT_SUCC = 7107;

	public static final int ORDER_SUBMIT_FAIL = 7108;

	public static final int ORDER_DETAIL_GET_FAIL = 7110;

	/**
	 * Holds 7109, the same value as ORDER_SUBMIT_CACO_SUCC.
	 */
	public static final int ORDER_DETAIL_GET_SUCC = 7109;

	public static final int ORDER_LIST_GET_FAIL = 7112;

	/**
	 * Holds 7111, the same value as SAVE_ORDER_SUCC, so order-list and order-save results share
	 * one number.
	 */
	public static final int ORDER_LIST_GET_SUCC = 7111;

	/**
	 * Holds 7112, shared with ORDER_LIST_GET_FAIL.
	 */
	public static final int SAVE_ORDER_FAIL = 7112;

	public static final int SAVE_ORDER_SUCC = 7111;

	/**
	 * Holds 7110, shared with ORDER_DETAIL_GET_FAIL.
	 */
	public static final int ORDER_SUBMIT_CACO_FAIL = 7110;

	public static final int ORDER_SUBMIT_CACO_SUCC = 7109;

	public static final int GET_CATEGORYLIST_FAIL = 7105;

	public static final int GET_CATEGORYLIST_SUCC = 7104;

	/**
	 * Single code at 7106 between the category-list pair (7104/7105) and the order-submit pair
	 * (7107/7108).
	 */
	public static final int CHANGE_SLIDE_METHOD = 7106;

	public static final int GETOPENSER_BYAREAID_FAIL = 7103;

	public static final int GETOPENSER_BYAREAID_SUCC = 7102;

	public static final int GETALL_CARD_FAIL = 7101;

	public static final int GETALL_CARD_SUCC = 7100;

	public static final int GET_GOOD_STANDARD_FAIL = 7099;

	public static final int GET_GOOD_STANDARD_SUCC = 7098;

	public static final int SAVE_USERCARD_FAIL = 7093;

	public static final int SAVE_USERCARD_SUCC = 7092;

	public static final int GET_COLLECTACTIVITY_FAIL= 7091;

	public static final int GET_COLLECTACTIVITY_SUCC = 7090;

	/**
	 * The open-city check pair 7062/7063 is declared here, well away from the other 7060s codes.
	 */
	public static final int GETIS_OPENCITY_FAIL = 7063;

	public static final int GETIS_OPENCITY_SUCC = 7062;

	public static final int GETUSER_CARDLIST_FAIL = 7095;

	public static final int GETUSER_CARDLIST_SUCC = 7094;

	public static final int CHANGECARD_BYINTEGRAL_FAIL = 7097;

	public static final int CHANGECARD_BYINTEGRAL_SUCC = 7096;

	public static final int DELETE_COLLECT_FAIL = 7089;

	public static final int DELETE_COLLECT_SUCC = 7088;

	public static final int SAVEUSER_COM_FAIL = 7073;

	public static final int SAVEUSER_COM_SUCC = 7072;

	/**
	 * TO_DELETE (8002) and TO_UPDATEE (8001) start the 8000 block of single TO_ codes, none of
	 * which has a FAIL partner.
	 */
	public static final int TO_DELETE = 8002;
	/**工人更新语音*/
	public static final int TO_UPDATEE = 8001;
	/**修改补差状态*/
	public static final int TO_CHANGE_CHECKED = 8015;
	/**修改价格*/
	public static final int TO_CHANGE_NUMBER = 8018;
	/**取货方式*/
	public static final int TO_FANGSHI = 8016;
	/**退货方式*/
	public static final int TO_ORDER_TYPE = 8017;
	/**退货原因*/
	public static final int TO_RESION = 8019;
	/**微信支付返回*/
	public static final int WEIXN_PAY_BACK = 8020;
	/**请求自提点*/
	public static final int TO_SEE_ZITIDIAN = 8012;
	/**自提点退货*/
	public static final int TO_REOKAT_BACK_GOODS = 8011;
	/**自提点退款*/
	public static final int TO_REOKAT_BACK_MONEY = 8010;
	/**请求收货*/
    public static final int TO_REQUIE_RECIVER = 8013;
    /**评论商家*/
    public static final int TO_COMMENT = 8014;
    /**分享qq*/
    public static final int TO_SHARE_QQ = 8025;
    /**分享新浪*/
    public static final int TO_SHARE_SINA = 8026;
    /**分享微信*/
    public static final int TO_SHARE_WEIXIN = 8027;
    /**关闭餐啊*/
    public static final int TO_CLOSE = 8028;

    /**
     * TO_DING through TO_CLEAR use 8033–8036; 8035 and 8036 are shared with the takeout-address
     * update pair.
     */
    public static final int TO_DING = 8033;

    public static final int TO_CHECKED_SUB = 8034;

    public static final int TO_CHECKED_ITEM = 8035;

    public static final int TO_CLEAR = 8036;
    /**外卖订单详情*/
    public static final int TO_TAKEOUT_DETAIL = 8037;

    /**
     * Holds 8037, the same value as TO_TAKEOUT_DETAIL above, so one switch can list only one of
     * the two.
     */
    public static final int DELETE_TAKEOUT_ADDRESS_SUCC = 8037;

    public static final int DELETE_TAKEOUT_ADDRESS_FAIL = 8038;

    public static final int GET_TAKEOUT_ADDRESSLIST_SUCC = 8041;

    public static final int GET_TAKEOUT_ADDRESSLIST_FAIL = 8042;

    /**
     * The shop-refund codes 8113–8116 have the same last three digits as the order codes at
     * 7113–7116, one thousand higher.
     */
    public static final int SHOP_REFUND_ORDER_LIST_GET_SUCC = 8113;

    public static final int SHOP_REFUND_ORDER_LIST_GET_FAIL = 8114;

    public static final int SHOP_REFUND_ORDER_DESTAILS_GET_SUCC = 8115;

    public static final int SHOP_REFUND_ORDER_DESTAILS_GET_FAIL = 8116;

    public static final int GET_GOODS_COMMENT_LIST_SUCC = 8129;

    public static final int GET_GOODS_COMMENT_LIST_FAIL = 8130;

    /**
     * Address-list codes repeat their last digits across the blocks: 7041/7042, 8041/8042 and here
     * 9041/9042.
     */
    public static final int GET_SHOP_ADDRESSLIST_SUCC = 9041;

    public static final int GET_SHOP_ADDRESSLIST_FAIL = 9042;

    /**
     * The default takeout address pair is 10111/10112, right after SUBMIT_FOOD_ORDER at
     * 10109/10110.
     */
    public static final int GETDEFAULT_TAKEOUT_ADDRESS_SUCC = 10111;

    public static final int GETDEFAULT_TAKEOUT_ADDRESS_FAIL = 10112;

    public static final int GET_FOOD_LIST_SUCC = 10113;

    public static final int GET_FOOD_LIST_FAIL = 10114;

    public static final int CHOOSE_FOOD_SEND_TIME = 10115;

    public static final int ADD_TO_SHOPPING_CART = 10116;

    public static final int CHANGE_GOODS_NUMBER = 10117;

    /**
     * The group-buy category pair 10118/10119 is followed by GET_GROUPBUY_FIRST_CATEGORY_SUCC at
     * 10120.
     */
    public static final int GET_GROUPBUY_CATEGORY_SUCC = 10118;

    public static final int GET_GROUPBUY_CATEGORY_FAIL = 10119;

    public static final int TO_GROUPBUY_HOTEL_PAY = 10121;

    public static final int  TO_GROUPBUY_HOTEL_GOODS = 10122;

    public static final int FINISH_JSGOODS_LIST_ACTIVITY = 10123;

    public static final int TO_VARCHER = 10125;

    public static final int DELETE_CART_GOODS_SUCC = 10126;

    public static final int DELETE_CART_GOODS_FAIL = 10127;

    /**
     * UPDATA_CART_GOODS_NUMBER (10128) starts a trio with its success (10129) and failure (10130)
     * codes.
     */
    public static final int UPDATA_CART_GOODS_NUMBER = 10128;

    public static final int UPDATA_CART_GOODS_NUMBER_SUCC = 10129;

    public static final int UPDATA_CART_GOODS_NUMBER_FAIL = 10130;
    /**选择到店外卖*/
    public static final int CHOOSE_ATANDS = 10131;

    public static final int SETCLICK_ADD_CART = 10137;

	/**
	 * The make-order and order-list pairs (10142–10145) are declared before GET_TO_SHOP_PAY
	 * (10138/10139), which is lower in value.
	 */
	public static final int TO_SHOP_PAY_MAKE_ORDER_SUCC = 10142;

	public static final int TO_SHOP_PAY_MAKE_ORDER_FAIL = 10143;

	public static final int TO_SHOP_PAY_ORDER_LIST_SUCC = 10144;

	public static final int TO_SHOP_PAY_ORDER_LIST_FAIL = 10145;

	public static final int GET_TO_SHOP_PAY_SUCC = 10138;

	public static final int GET_TO_SHOP_PAY_FAIL = 10139;

	/**
	 * Holds 10141; SEND_WAITER_COMMENT below takes 10140, so 10137–10145 are all in use.
	 */
	public static final int FINISH_SHOP_WAITER_LIST_ACTIVITY = 10141;
    /**送餐员评价*/
	public static final int SEND_WAITER_COMMENT = 10140;
}
