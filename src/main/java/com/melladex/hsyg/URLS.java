package com.melladex.hsyg;

/**
 * Declares only static fields, so it keeps no per-instance state and every URL is read through the
 * class name. The grouping comments inside are cosmetic, and each string stands on its own.
 */
public class URLS {
	/**
	 * Unlike the rest, this address does not use HOST. It points at an outside movie service and
	 * already carries a query string with a key parameter, so any further parameters must be
	 * appended with '&' rather than '?'. Being a plain literal, it is a compile-time constant that
	 * other classes copy in when they are compiled.
	 */
	public static final String GET_GROUPBUY_FILM_CHANGCI = "http://v.juhe.cn/movie/cinemas.movies?key=YOUR_JUHE_API_KEY";
	
	
	/**
	 * Currently empty, so it adds nothing to HOST or HOST1. A port suffix here must include its
	 * colon. With ":8080", for example, HOST would end in ":8080", and every URL below would place
	 * that port between the host and the path. Being a final constant, its value is inlined into
	 * any class that reads it, so changing it needs those classes recompiled as well.
	 */
	public static final String PORT = "";
	/**
	 * The paths below spell this segment out literally rather than reading this field, so changing
	 * it alone moves none of the URLs.
	 */
	public static final String SERVICENAME = "hsyg";
	/**
	 * Not final, so the URL fields that concatenate it are not compile-time constants. They are
	 * computed in the static initializer in declaration order, which is why this line must stay
	 * above them: a simple-name reference before the declaration does not compile. Assigning HOST
	 * a new value after the class has loaded affects only code that reads HOST itself.
	 */
	public static String HOST = "m.shopping-portal.example" + PORT+"";
	public static String HOST1 = "192.168.31.102" + PORT+"";

	// 充值
	public static final String GET_RECHARGE_MONEY_LIST = "http://"
			+ HOST
			+ "/hsyg/phone/user/user_getAllMoney.action";// 获取充值套餐
	/**
	 * Paths in this class use three prefixes under the phone segment: bare, user and groupon. The
	 * prefix is part of each endpoint, so a new field must copy the exact prefix of the action it
	 * targets, not that of its neighbour.
	 */
	public static final String ACCOUNT_EXCHARGE_BY_CARD = "http://"
			+ HOST
			+ "/hsyg/phone/user/user_changeMoney.action";// 充值卡充值
	
	// 红包 
	public static final String GET_MY_HONGBAO_LIST = "http://"
			+ HOST
			+ "/hsyg/phone/user/user_getHongbaoList.action";// 获取我的红包
	/**
	 * Shares the user prefix with the list endpoint above, and the two action names differ only by
	 * the List suffix. A slip between them reaches a different server action rather than failing
	 * at compile time.
	 */
	public static final String GET_MY_HONGBAO = "http://"
			+ HOST
			+ "/hsyg/phone/user/user_getHongbao.action";// 添加红包
	
	// 积分及优惠券
	public static final String GET_JIFEN_EXCHANGE_LIST = "http://"
			+ HOST
			+ "/hsyg/phone/integral_changeList.action";// 积分兑现列表
	/**
	 * Unlike the recharge and red-packet fields above, the integral fields sit directly under the
	 * phone segment with no user part.
	 */
	public static final String JIFEN_EXCHANGE_YOUHUIJUAN = "http://"
			+ HOST
			+ "/hsyg/phone/integral_change.action";// 积分兑现成优惠卷
	public static final String MY_JIFEN_EXCHANGE_RECORD_LIST = "http://"+HOST+"/hsyg/phone/integral_logList.action";//兑换记录
	
	// 团购 
	public static final String GET_GROUP_VOUCHARS= "http://"+HOST+"/hsyg/phone/user/user_getCard.action";//获取提货卡列表
	/**
	 * GET_GROUP_VOUCHARS uses the user prefix with a user action, while this field uses the bare
	 * prefix with a card action, so they are separate endpoints, not variants of one.
	 */
	public static final String GET_VOUCHARS= "http://"+HOST+"/hsyg/phone/card_changeCard.action";//兑换提货卡
	// 店家活动
		// 活动
		public static final String GET_HUODONG_GOODS_LIST = "http://" + HOST
				+ "/hsyg/phone/user/goodActivity_list.action"; // 当前优惠商品列表
		/**
		 * The extra indentation here and in the groups below has no effect. These are ordinary
		 * members of the same class, initialized in the same top-to-bottom order.
		 */
		public static final String GET_CUT_SHOP_LIST = "http://" + HOST
				+ "/hsyg/phone/user/nearbyActivity_list.action"; // 附近优惠活动列表

	// 同城		
		public static final String GET_SEEKJOB_CATEGORY_LIST = "http://" + HOST
				+ "/hsyg/phone/conven_getCategoryList.action"; // 分类列表
		/**
		 * The job fields share the job_ action prefix and the convenience fields the conven_
		 * prefix, all under the bare phone path. None of them carries a query string, so every
		 * parameter has to come from the request built around the URL.
		 */
		public static final String GET_SEEK_JOB_LIST = "http://" + HOST
				+ "/hsyg/phone/job_getJobFindList.action"; // 求职列表
		public static final String GET_JOB_CATEGORY_LIST = "http://" + HOST
				+ "/hsyg/phone/job_getCategoryList.action"; // 工作类型分类列表
		public static final String GET_JOB_EDU_LIST = "http://" + HOST
				+ "/hsyg/phone/job_getJobEduList.action";//学历要求列表
		public static final String GET_JOB_SALARY_LIST = "http://" + HOST
				+ "/hsyg/phone/job_getJobSalaryList.action";//薪资范围列表
		public static final String GET_JOB_WORKlIFE_LIST = "http://" + HOST
				+ "/hsyg/phone/job_getJobYearList.action";//工作经验列表
		public static final String SAVE_JOB_INFO = "http://" + HOST
				+ "/hsyg/phone/job_saveJobFind.action";//发布求职
		/**
		 * Single-item endpoints like this one and GET_SEEK_WORKER_DETAIL name an action without
		 * the List suffix. The item id is not part of the path.
		 */
		public static final String GET_SEEK_JOB_DETAIL = "http://" + HOST
				+ "/hsyg/phone/job_getJobFind.action";//求职详情
		public static final String GET_CONVENIENCE_SERVICE_DETAILS = "http://" + HOST
				+ "/hsyg/phone/conven_getInformation.action";//同城便民详情
		public static final String GET_SEEK_WORKER_LIST = "http://" + HOST
				+ "/hsyg/phone/job_getJobProvideList.action";//招人列表
		public static final String GET_SEEK_WORKER_DETAIL = "http://" + HOST
				+ "/hsyg/phone/job_getJobProvide.action";//招人详情
		public static final String GET_SERVICELIST = "http://" + HOST
				+ "/hsyg/phone/conven_getInformationList.action";//便民列表
		public static final String GET_COMPANY_INFO = "http://" + HOST
				+ "/hsyg/phone/job_getCompanyList.action";//公司列表
		public static final String SAVE_WORKER_INFO = "http://" + HOST
				+ "/hsyg/phone/job_saveJobProvide.action";//招人发布
		/**
		 * Uses the conven_ prefix like the service list and detail fields, not the job_ prefix of
		 * its neighbours above.
		 */
		public static final String CALL_COUNT = "http://" + HOST
				+ "/hsyg/phone/conven_changeCallCount.action";//电话修改计数
		public static final String SAVA_CONVENIENCE_SERVICE = "http://" + HOST
				+ "/hsyg/phone/conven_saveInformation.action";//信息发布便民
		
	// 外卖订阅
	public static final String GET_SUBSCRIPT_CONUT = "http://"+HOST+"/hsyg/phone/subscript_get.action";
		
	// 送货
	public static final String GET_SEND_CATEGORY = "http://"+HOST+"/hsyg/phone/itemType_list.action";	
	/**
	 * Sits under the user prefix, whereas GET_SEND_CATEGORY just above uses the bare prefix, so
	 * the two delivery fields do not share a base path.
	 */
	public static final String GET_CITY_SEND_PRICE = "http://"+HOST+"/hsyg/phone/user/yunOrder_config.action";	
	
	// 到店支付
	public static final String GET_TO_SHOP_PAY = "http://" + HOST
			+ "/hsyg/phone/user/merchant_getByTypeAndId.action";
	/**
	 * Shares the nearbyOrder_ action with TO_SHOP_PAY_ORDER_LIST below; save and list are separate
	 * actions on the same resource.
	 */
	public static final String TO_SHOP_PAY_MAKE_ORDER = "http://" + HOST
			+ "/hsyg/phone/user/nearbyOrder_save.action";
	public static final String TO_SHOP_PAY_ORDER_LIST = "http://" + HOST
			+ "/hsyg/phone/user/nearbyOrder_list.action";
		
	/**
	 * CART_DELETE further down names a different action under the bare prefix, so the two
	 * cart-deletion strings are not interchangeable.
	 */
	public static final String DELETE_CART_GOODS = "http://"+HOST+"/hsyg/phone/user/goodcart_delete.action";	
	/**
	 * Likewise distinct from CART_UPDATE_NUMBER, which uses the bare prefix and a cart_ action
	 * rather than goodcart_.
	 */
	public static final String UPDATA_CART_GOODS_NUMBER = "http://"+HOST+"/hsyg/phone/user/goodcart_changeNum.action";
	public static final String GET_COMMON_PARAMENT = "http://"+HOST+"/hsyg/phone/user/console_get.action";
	/**
	 * Uses the groupon prefix even though it sits among user-prefixed fields, so it reaches the
	 * group-buy order actions.
	 */
	public static final String CANCLE_ORDER_OPERATION = "http://"+HOST+"/hsyg/phone/groupon/grouponOrder_cancel.action";
	
	// 同城共享
		// 帖子
		public static final String GET_SHOW_LIST = "http://" + HOST
				+ "/hsyg/phone/forum_list.action";
		/**
		 * All forum fields use the bare forum_ prefix. Reading the list, a post or its discussions
		 * and writing a post, a pinned post or a discussion are separate actions, so each
		 * operation needs its own field.
		 */
		public static final String GET_SHOW_INFO = "http://" + HOST
				+ "/hsyg/phone/forum_getPost.action";
		public static final String GET_COMMENT_LIST = "http://" + HOST
				+ "/hsyg/phone/forum_getDiscussList.action";
		public static final String TOP_FOOD_SHOW = "http://" + HOST
				+ "/hsyg/phone/forum_saveForumTop.action";
		public static final String SAVE_SHOW = "http://" + HOST
				+ "/hsyg/phone/forum_saveForum.action";
		public static final String DIS_FOOD_SHOW = "http://" + HOST
				+ "/hsyg/phone/forum_saveDiscuss.action";
	
	//用余额付款
	public static final String ORDER_PAY = "http://"+HOST+"/hsyg/phone/user/yue_getyue.action";
	
	//查询退款订单详情
	public static final String GET_GROUP_RETURN_MONEY_ORDER_DETAIL = "http://"+HOST+"/hsyg/phone/groupon/grouponReturnMoney_get.action";
	//查询团购订单详情
	public static final String GET_GROUP_ORDER_DETAIL = "http://"+HOST+"/hsyg/phone/groupon/grouponOrder_get.action";
	//退款订单列表查询
	public static final String GET_GROUPBUY_RETURN_MONEY_LIST = "http://"+HOST+"/hsyg/phone/groupon/grouponReturnMoney_list.action";
	//申请退款
	public static final String GET_GROUP_RETURN_MONEY = "http://"+HOST+"/hsyg/phone/groupon/grouponReturnMoney_save.action";
	//团购评论订单
	public static final String SAVE_GROUP_ORDER_COMMENT_COMMENT = "http://"+HOST+"/hsyg/phone/groupon/grouponComment_submit.action";//团购评论订单
	
	/**
	 * Submission and listing of group-buy orders both live under the groupon prefix with the
	 * grouponOrder_ action, next to the cancel field above.
	 */
	public static final String GET_GROUPBUY_ORDER_SUBMIT_LIST = "http://"+HOST+"/hsyg/phone/groupon/grouponOrder_submit.action";//团购订单提交
	public static final String GET_GROUPBUY_ORDER_LIST = "http://"+HOST+"/hsyg/phone/groupon/grouponOrder_list.action";//团购订单列表
	
	/**
	 * Resolves to exactly the same string as GET_GROUPBUY_COMMENT further down, since both join
	 * the same host and path; editing one does not change the other.
	 */
	public static final String GET_GROUP_SHOP_COMMENT_INFO = "http://"+HOST+"/hsyg/phone/groupon/grouponComment_list.action";//获取该商品的评论
	public static final String GET_GROUP_SHOP_IMGS = "http://"+HOST+"/hsyg/phone/groupon/grouponShop_getImages.action";//获取商家图片
	public static final String GET_GROUP_SHOP_INFO = "http://"+HOST+"/hsyg/phone/groupon/grouponShop_get.action";//获取商家信息
	
	public static final String GET_FOOD_LIST = "http://"+HOST+"/hsyg/phone/user/foodshopfood_list.action";//获取商家所有商品
	
	/**
	 * City and area lookups both use the user prefix with the city_ action. The open-city check
	 * GETIS_OPENCITY later shares that action under a different method name.
	 */
	public static final String GETALL_OPENCITY_LIST = "http://"+HOST+"/hsyg/phone/user/city_open_list.action";//根据经纬度获取该地址下所有开通地区
	public static final String GET_AREA = "http://"+HOST+"/hsyg/phone/user/city_getArea.action";//获取区域范围
	public static final String URL_REGISTER = "http://"+HOST+"/hsyg/phone/user/user_register.action";
	public static final String URL_LOGIN = "http://"+HOST+"/hsyg/phone/user/user_login.action";
	public static final String URL_GETRANDOM = "http://"+HOST+"/hsyg/phone/user/sms_get.action";
	public static final String URL_REGISTERUSER = "http://"+HOST+"/hsyg/phone/user/user_findpassword.action";
	public static final String UPDATA_PASSWORD = "http://"+HOST+"/hsyg/phone/user/user_alterpassword.action";
	public static final String UPDATA_USER = "http://"+HOST+"/hsyg/phone/user/user_update.action";
	/**
	 * The two user refresh fields differ only in the action method: user_get versus
	 * user_fenxiao_info.
	 */
	public static final String REFRESH_USER = "http://"+HOST+"/hsyg/phone/user/user_get.action";
	public static final String REFRESH_USER_FENXIAO = "http://"+HOST+"/hsyg/phone/user/user_fenxiao_info.action";
	public static final String UPDATA_USER_BIND_PHONE = "http://"+HOST+"/hsyg/phone/user/user_alterphone.action";
	public static final String ADD_OR_UPDATE_SHOP_ADDRESS = "http://"+HOST+"/hsyg/phone/user/usershopaddress_save.action";
	public static final String DELETE_SHOP_ADDRESS = "http://"+HOST+"/hsyg/phone/user/usershopaddress_delete.action";
	public static final String GET_USER_SHOP_ADDRESS_LIST = "http://"+HOST+"/hsyg/phone/user/usershopaddress_list.action";
	/**
	 * Same string as GETDEFAULT_SHOP_ADDRESS declared further down.
	 */
	public static final String GET_DEFAULT_SHOP_ADDRESS= "http://"+HOST+"/hsyg/phone/user/usershopaddress_get_default.action";//获取默认收货地址
	public static final String SET_DEFAULT_SHOP_ADDRESS= "http://"+HOST+"/hsyg/phone/user/usershopaddress_setDefault.action";//设置默认收货地址
	
	/**
	 * The takeout address fields mirror the shop address fields, but with the usertakeoutaddress_
	 * action in place of usershopaddress_.
	 */
	public static final String ADD_OR_UPDATE_TAKEOUT_ADDRESS = "http://"+HOST+"/hsyg/phone/user/usertakeoutaddress_save.action";
	public static final String BIND_PHONE = "http://"+HOST+"/hsyg/phone/user/user_bindPhone.action";
	public static final String DELETE_TAKEOUT_ADDRESS = "http://"+HOST+"/hsyg/phone/user/usertakeoutaddress_delete.action";
	public static final String GET_USER_TAKEOUT_ADDRESS_LIST = "http://"+HOST+"/hsyg/phone/user/usertakeoutaddress_list.action";
	/**
	 * Same string as GETDEFAULT_TAKEOUT_ADDRESS. Unlike the shop-address default getter, this
	 * action name has no _default suffix, so the two getters are not symmetric.
	 */
	public static final String GET_DEFAULT_TAKEOUT_ADDRESS= "http://"+HOST+"/hsyg/phone/user/usertakeoutaddress_get.action";//获取默认收货地址
	public static final String SET_DEFAULT_TAKEOUT_ADDRESS= "http://"+HOST+"/hsyg/phone/user/usertakeoutaddress_setDefault.action";//设置默认收货地址
	
	public static final String URL_GOODS_CATAGERE= "http://"+HOST+"/hsyg/phone/user/goodcategory_list.action";
	public static final String GET_GOODS_HOTKEY_LIST= "http://"+HOST+"/hsyg/phone/user/hotgoodkeyword_list.action";//获取商品热键字列表
	public static final String GET_GOODS_LIST= "http://"+HOST+"/hsyg/phone/user/good_list.action";//获取商品列表
	public static final String URL_GET_GOODS_INFO= "http://"+HOST+"/hsyg/phone/user/good_get.action";//获取商品详情
	/**
	 * Same string as GET_GOOD_SHOP near the end of the class.
	 */
	public static final String URL_GET_GOODS_SHOP_INFO= "http://"+HOST+"/hsyg/phone/user/goodshop_get.action";//获取商品所在的商家信息
	
	public static final String GET_GOODS_COMMENT_LIST= "http://"+HOST+"/hsyg/phone/user/goodcomment_list.action";//获取商品评论列表
	/**
	 * Posts to the goodorder_ action, not to the goodcomment_ action that GET_GOODS_COMMENT_LIST
	 * reads from.
	 */
	public static final String SAVE_GOODS_COMMENT= "http://"+HOST+"/hsyg/phone/user/goodorder_comment.action";// 对商品进行评论
	public static final String SAVE_TAKEOUT_SHOP_COMMENT = "http://"+HOST+"/hsyg/phone/user/foodshopcomment_save.action";//保存外卖店家评论
	
	
	
	public static final String GET_GOODS_ORDER_LIST= "http://"+HOST+"/hsyg/phone/user/goodorder_list.action";//获取商品订单列表
	public static final String GET_REFUND_GOODS_ORDER_LIST= "http://"+HOST+"/hsyg/phone/user/goodorder_returnlist.action";//获取退款订单列表
	public static final String GET_REFUND_GOODS_ORDER_DESTAILS= "http://"+HOST+"/hsyg/phone/user/goodorder_returnget.action";//获取退款订单详情
	public static final String GET_GOODS_ORDER_DETAILS= "http://"+HOST+"/hsyg/phone/user/goodorder_get.action";//获取商品订单详情
	public static final String APPLY_FOR_REFUND_ORDER= "http://"+HOST+"/hsyg/phone/user/goodorder_returnmoney.action";//申请退款
	
	/**
	 * ORDER_SUBMIT later names the same action under the bare prefix; the two strings differ only
	 * by the user segment.
	 */
	public static final String SUBMIT_GOODS_ORDER= "http://"+HOST+"/hsyg/phone/user/goodorder_submit.action";//提交商品订单
	/**
	 * Names the calc action on the same goodorder_ resource, so it is a separate request from
	 * submission.
	 */
	public static final String SUBMIT_GOODS_ORDER_CALC= "http://"+HOST+"/hsyg/phone/user/goodorder_calc.action";//统计订单
	
	public static final String CART_ADD_GOODS= "http://"+HOST+"/hsyg/phone/user/goodcart_save.action";//添加到购物车
	public static final String CART_LIST= "http://"+HOST+"/hsyg/phone/user/goodcart_list.action";//购物车列表
	public static final String GET_TAKEOUT_SHOP_CATAGERE_LIST= "http://"+HOST+"/hsyg/phone/user/foodshopcategory_list.action";
	public static final String GET_TAKEOUT_SHOP_LIST= "http://"+HOST+"/hsyg/phone/user/foodshop_list.action";//根据商品分类获取该分类下的商家
	/**
	 * Goods orders and takeout orders use different method names here, order versus option, on
	 * their own order actions.
	 */
	public static final String GOODS_ORDER_OPERATION= "http://"+HOST+"/hsyg/phone/user/goodorder_order.action";//商品订单操作
	public static final String FOOD_ORDER_OPERATION= "http://"+HOST+"/hsyg/phone/user/foodorder_option.action";//外卖订单操作
	
	/**
	 * A separate collect_ action family from the good_collect fields further down, which sit under
	 * the bare prefix.
	 */
	public static final String COLLECT_TOGGLE= "http://"+HOST+"/hsyg/phone/user/collect_toggle.action";//收藏
	public static final String COLLECT_OR= "http://"+HOST+"/hsyg/phone/user/collect_check.action";//是否收藏
	/**
	 * The bank card, bank and withdraw fields all sit under the bare phone prefix, unlike most
	 * account fields above.
	 */
	public static final String GET_BANK_CARD_LIST = "http://"+HOST+"/hsyg/phone/bankcard_list.action";//获取用户银行卡列表
	public static final String GET_BANK_CARD_DETAILS = "http://"+HOST+"/hsyg/phone/bankcard_get.action";//获取用户银行卡详情
	public static final String GET_BANK_LIST = "http://"+HOST+"/hsyg/phone/bank_list.action";//:获取银行列表
	public static final String SAVE_BANK_CARD_DETAILS = "http://"+HOST+"/hsyg/phone/bankcard_save.action";//添加用户银行卡
	public static final String GET_WITHDRAW_LIST = "http://"+HOST+"/hsyg/phone/withdraw_list.action";//：获取提现申请列表
	public static final String APPLY_FOR_WITHDRAW= "http://"+HOST+"/hsyg/phone/withdraw_save.action";//申请提现
	/**
	 * Duplicates GET_DEFAULT_SHOP_ADDRESS character for character.
	 */
	public static final String GETDEFAULT_SHOP_ADDRESS= "http://"+HOST+"/hsyg/phone/user/usershopaddress_get_default.action";//获取默认收货地址
	/**
	 * Duplicates GET_DEFAULT_TAKEOUT_ADDRESS character for character.
	 */
	public static final String GETDEFAULT_TAKEOUT_ADDRESS= "http://"+HOST+"/hsyg/phone/user/usertakeoutaddress_get.action";//获取默认收货地址
	public static final String GET_TAKEOUT_ORDER_LIST= "http://"+HOST+"/hsyg/phone/user/foodorder_list.action";//获取外卖订单列表
	public static final String GET_TAKEOUT_ORDER_DESTAILS= "http://"+HOST+"/hsyg/phone/user/foodorder_get.action";//获取外卖订单详情
	public static final String GET_TAKEOUT_SHOP_DESTAILS= "http://"+HOST+"/hsyg/phone/user/foodshop_get.action";//获取外卖商家详情
	public static final String SAVA_FEEDBACK= "http://"+HOST+"/hsyg/phone/feedBack_save.action";//意见反馈
	public static final String GET_YONGJIN_LIST= "http://"+HOST+"/hsyg/phone/user/user_fenxiaoget.action";//佣金列表
	public static final String SAVE_FOOD_ORDER= "http://"+HOST+"/hsyg/phone/user/foodorder_submit.action";//外卖订单提交
	public static final String GET_MY_COLLECT_LIST= "http://"+HOST+"/hsyg/phone/user/collect_list.action";//我的收藏列表
	/**
	 * Same string as ZHI_FUBAO_PAY further down.
	 */
	public static final String ALIA_PAY = "http://"+HOST+"/hsyg/phone/user/zhifubao_getzfb.action";
	public static final String GET_GROUPBUY_CATEGORY = "http://"+HOST+"/hsyg/phone/groupon/grouponCategory_getCategory.action";//获取团购分类
	public static final String GET_TAKEOUT_GOODS_DETAILS = "http://"+HOST+"/hsyg/phone/user/foodshopfood_get.action";//获取外卖商品详情
	public static final String GET_GROUPBUY_GOODS_DETAILS = "http://"+HOST+"/hsyg/phone/groupon/grouponGood_get.action";//：查询团购商品详情
	public static final String GET_GROUPBUY_SHOP_LIST = "http://"+HOST+"/hsyg/phone/groupon/grouponShop_list.action";//团购商家列表
	/**
	 * Served by HOST under the groupon prefix, unlike the first field of the class, which reaches
	 * the outside movie service.
	 */
	public static final String GET_GROUPBUY_FILM_LIST = "http://"+HOST+"/hsyg/phone/groupon/movie_todayList.action";//查询当日电影列表
	public static final String GET_GROUPBUY_COMMENT = "http://"+HOST+"/hsyg/phone/groupon/grouponComment_list.action";//商品评论列表
	public static final String GET_GROUPBUY_TUIJIAN_GOODS = "http://"+HOST+"/hsyg/phone/groupon/grouponGood_getRandomGood.action";//推荐商品
	public static final String GET_GROUPBUY_HUODONG_GOODS = "http://"+HOST+"/hsyg/phone/groupon/grouponActivity_list.action";//活动商品列表
	public static final String URL_ADS_LUNBO = "http://"+HOST+"/hsyg/phone/lunbopic_list.action";
	/**
	 * These address_ fields use the bare prefix and are separate from the usershopaddress_ and
	 * usertakeoutaddress_ families above.
	 */
	public static final String UPDATE_ADDRESS = "http://"+HOST+"/hsyg/phone/address_updateAddress.action";
	public static final String DELETE_ADDRESS = "http://"+HOST+"/hsyg/phone/address_delete.action";
	public static final String GET_ADDRESSLIST = "http://"+HOST+"/hsyg/phone/address_getAddressList.action";
	/**
	 * Split over two lines like several fields above; the concatenation still yields a single
	 * path.
	 */
	public static final String URL_DATA_RECOMMENT_GOODS_LIST = "http://" + HOST
			+ "/hsyg/phone/dayRecommend_get.action"; // 每日推荐
	public static final String REMOVE_NUMBER = "http://" + HOST
			+ "/hsyg/phone/user_removeNumber.action"; // 删除用户
	/**
	 * The four good_ collect fields share one resource and differ only by method name: collect,
	 * decollect, listcollect and iscollect.
	 */
	public static final String GOODS_COLLECT = "http://" + HOST
			+ "/hsyg/phone/good_collect.action"; // 商品收藏
	public static final String GOODS_DELETE_COLLECT = "http://" + HOST
			+ "/hsyg/phone/good_decollect.action"; // 商品删除收藏
	public static final String GOODS_LIST_COLLECT = "http://" + HOST
			+ "/hsyg/phone/good_listcollect.action"; // 商品收藏列表
	public static final String GOODS_IS_COLLECT = "http://" + HOST
			+ "/hsyg/phone/good_iscollect.action"; // 商品是否收藏
	
	/**社区*/
	public static final String GETCOM_BYAREA = "http://" + HOST+ "/hsyg/phone/com_getComByArea.action";
	/**
	 * The community lookups differ only by the key in the method name: area, city or area id.
	 */
	public static final String GETCOM_BYCITY = "http://" + HOST+ "/hsyg/phone/com_getComByCity.action";
	public static final String GETCOM_BYAREAID = "http://" + HOST+ "/hsyg/phone/com_getComByAreaId.action";  
	public static final String SAVE_USER_COMPLAINT = "http://" + HOST+ "/hsyg/phone/com_saveComplaintsWarranty.action";
	public static final String GETIS_OPENCITY = "http://" + HOST+ "/hsyg/phone/user/city_getByCityName.action";
	public static final String USERIN_COMMUNITY = "http://" + HOST+ "/hsyg/phone/user_userInCommunity.action";  
	public static final String GET_ALLCOM = "http://" + HOST+ "/hsyg/phone/user_getUserCommunity.action";  
	public static final String GET_USER_COMPLAINT_LIST = "http://" + HOST+ "/hsyg/phone/com_getUserComplaintsWarranty.action";
	public static final String IS_USER_IN_COMUNITY = "http://" + HOST+ "/hsyg//phone/user_userInCommunity.action";  
	public static final String GET_AREA_NOTICE = "http://" + HOST+ "/hsyg//phone/com_getCommunityNotice.action";  
	public static final String SAVEUSER_COM = "http://" + HOST+ "/hsyg/phone/user_saveUserCommunity.action";  
	public static final String GET_HOT_KEY_WORD = "http://" + HOST+ "/hsyg//phone/good_hotKeyword.action";  
	
	/**社区活动*/
	public static final String GET_ACTIVITYLIST = "http://" + HOST+ "/hsyg/phone/com_getActivityList.action";
	public static final String GET_ACTIVITYINFO = "http://" + HOST+ "/hsyg/phone/com_getActivityInfo.action";  
	public static final String GET_ACTIVITYUSERLIST = "http://" + HOST+ "/hsyg/phone/com_getActivityUserList.action";
	public static final String GET_USERACTIVITYLIST = "http://" + HOST+ "/hsyg/phone/com_getUserActivityList.action";
	public static final String ADD_ACTIVITY = "http://" + HOST+ "/hsyg/phone/com_addActivity.action";
	public static final String COLLECT_ACTIVITY= "http://" + HOST+ "/hsyg/phone/com_collectActivity.action";  
	public static final String IS_COLLECT_ACTIVITY= "http://" + HOST+ "/hsyg/phone/com_isCollect.action";  
	public static final String DELETE_COLLECT_ACTIVITY= "http://" + HOST+ "/hsyg/phone/com_deleteActivityCollect.action";  
	public static final String GET_COLLECTACTIVITY = "http://" + HOST+ "/hsyg/phone/com_getCollectActivityList.action";  
	/**
	 * The card_ fields here use the bare prefix, as GET_VOUCHARS does.
	 */
	public static final String SAVEUSER_CARD = "http://" + HOST+ "/hsyg/phone/card_saveUserCard.action";
	public static final String GETUSER_CARDLIST = "http://" + HOST+ "/hsyg/phone/card_getUserCardList.action";
	public static final String CHANGECARD_BYINTEGRAL = "http://" + HOST+ "/hsyg/phone/card_changeCardByIntegral.action";
	 
	/** 商城推荐*/
	public static final String GET_HOME_RECOMMENT_LIST = "http://" + HOST+ "/hsyg/phone/indexRecommend_list.action"; 
	/**
	 * Shares the indexRecommend_ action with the list field above; listGoods is a separate method.
	 */
	public static final String GET_HOME_RECOMMENT_GOODS_LIST = "http://" + HOST+ "/hsyg/phone/indexRecommend_listGoods.action"; 
	public static final String GET_ALLCARD = "http://" + HOST+ "/hsyg/phone/card_getAllCard.action";
	public static final String GET_GOOD_STANDARD_LIST = "http://" + HOST+ "/hsyg/phone/good_standard.action";
   
	/**平台服务*/
	public static final String GETOPENSER_BYAREAID = "http://" + HOST+ "/hsyg/phone/ser_getOpenSerByAreaId.action";
	public static final String GET_CATEGORYLIST = "http://" + HOST+ "/hsyg/phone/ser_getCategoryList.action";
	public static final String SAVE_ORDER = "http://" + HOST+ "/hsyg/phone/ser_saveOrder.action";
	/**
	 * Bare-prefix counterpart of SUBMIT_GOODS_ORDER; the two strings differ only by the user
	 * segment.
	 */
	public static final String ORDER_SUBMIT = "http://" + HOST+ "/hsyg/phone/goodorder_submit.action";
	public static final String ORDER_DETAIL_GET = "http://" + HOST+ "/hsyg/phone/goodorder_get.action";
	public static final String ORDER_GOODS_COMMENT = "http://" + HOST+ "/hsyg/phone/goodorder_assessOrder.action";
	public static final String GET_USER_ORDER_LIST = "http://" + HOST+ "/hsyg/phone/goodorder_list.action";
	public static final String GET_ORDERLIST = "http://" + HOST+ "/hsyg/phone/ser_getOrderList.action";
	public static final String GET_ORDERINFO = "http://" + HOST+ "/hsyg/phone/ser_getOrderInfo.action";
	public static final String UPDATE_ORDER = "http://" + HOST+ "/hsyg/phone/ser_updateOrder.action";
	/**
	 * Despite the delete name, the action it reaches is goodorder_cancel.
	 */
	public static final String ORDER_DELETE = "http://" + HOST+ "/hsyg/phone/goodorder_cancel.action";
	public static final String CART_UPDATE_NUMBER = "http://" + HOST+ "/hsyg/phone/cart_update.action";
	public static final String CART_DELETE = "http://" + HOST+ "/hsyg/phone/cart_delete.action";
	public static final String ORDER_COMPLAINT_SAVE = "http://" + HOST+ "/hsyg/phone/goodorder_saveOrderReport.action";
	/**
	 * Returns and exchanges share the returnGood_ action and differ only by the save method.
	 */
	public static final String ORDER_APLY_RETURN_GOODS= "http://" + HOST+ "/hsyg/phone/returnGood_saveReturnGood.action";
	public static final String ORDER_APLY_CHANGE_GOODS= "http://" + HOST+ "/hsyg/phone/returnGood_saveChangeGood.action";
	
	
	public static final String GETCATEGORY_BYSEARCH = "http://" + HOST+ "/hsyg/phone/ser_getCategorysBySearch.action";
	public static final String ASSESS_ORDER = "http://" + HOST+ "/hsyg/phone/ser_assessOrder.action";
	public static final String PAYSERVICE_ORDER = "http://" + HOST+ "/hsyg/phone/ser_payServiceOrder.action";
	public static final String GET_CATEGORYBYID = "http://" + HOST+ "/hsyg/phone/ser_getCategoryById.action";
	public static final String GET_SUPERMARKET = "http://" + HOST+ "/hsyg/phone/sup_getSupermarketGood.action";
	public static final String GET_CAREFULLY_GOODS = "http://" + HOST+ "/hsyg/phone/selected_getSelectedList.action";
	/**
	 * Payment for goods orders is a goodorder_ method under the bare prefix, apart from the
	 * service payment field PAYSERVICE_ORDER above.
	 */
	public static final String PAY_GOODORDER = "http://" + HOST+ "/hsyg/phone/goodorder_payGoodOrder.action";
	public static final String GETUSER_RECEIPT = "http://" + HOST+ "/hsyg/phone/user_getUserReceipt.action";
	public static final String SET_RECEIPT = "http://" + HOST+ "/hsyg/phone/goodorder_setReceipt.action";
	public static final String GET_RETURN_GOOD_ORDERS = "http://" + HOST+ "/hsyg/phone/returnGood_getReturnGood.action";
	public static final String GET_CHANGE_GOOD_ORDERS = "http://" + HOST+ "/hsyg/phone/returnGood_getChangeGood.action";
	public static final String ORDER_QUEREN_SHOUHUO= "http://" + HOST+ "/hsyg/phone/goodorder_getGood.action";
	
	public static final String GET_SERVICEACTIVITY = "http://" + HOST+ "/hsyg/phone/ser_getServiceActivite.action";
	public static final String GET_SHARECONTENT = "http://" + HOST+ "/hsyg/phone/user_getShareContent.action";//获取分享详情
	
	/**
	 * Lives under the user prefix with the wx_ action, alongside the other payment endpoint names.
	 */
	public static final String WEIXIN_NOTIFY_URL = "http://"+HOST+"/hsyg/phone/user/wx_getwx.action";
	public static final String REMOVE_COMMUNITY = "http://"+HOST+"/hsyg/phone/user_removeUserCommunity.action";
	public static final String GOODS_GET_DETEAIL = "http://"+HOST+"/hsyg/phone/goodTemplate_get.action";
	/**
	 * Points at a static html page under the help folder rather than an .action endpoint.
	 */
	public static final String USER_GARD= "http://"+HOST+"/hsyg/help/help.html";
	/**
	 * Duplicates ALIA_PAY character for character.
	 */
	public static final String ZHI_FUBAO_PAY = "http://"+HOST+"/hsyg/phone/user/zhifubao_getzfb.action";
	public static final String GET_DELIVERY_FEE = "http://"+HOST+"/hsyg/phone/user_getpeisongfei.action";
	
	
	/**
	 * A jsp page directly under the service segment, outside the phone path used by nearly every
	 * other field.
	 */
	public static final String REGIST_URL = "http://"+HOST+"/hsyg/register.jsp";
	/**查询退款订单详情*/
	public static final String GET_RETURN_ORDER_DETAIL= "http://"+HOST+"/hsyg/phone/returnGood_getReturnGoodInfo.action";
	/**查询调换订单详情*/
	public static final String GET_CHANGE_ORDER_DETAIL= "http://"+HOST+"/hsyg/phone/returnGood_getChangeGoodInfo.action"; 
	
	/**统计引用宝打开次数*/
	public static final String USER_SAVE_YYY_COUNT= "http://"+HOST+"/hsyg/phone/user/user_saveYYYCount.action"; 
	/**获取配置列表*/
	public static final String CONSOLE_LIST= "http://"+HOST+"/hsyg/phone/user/console_list.action?pageSize=20"; 
	/**获取消息列表*/
	public static final String URL_GET_MESSAGE_LIST= "http://"+HOST+"/hsyg/phone/user/message_list.action"; 
	/**设置消息已读*/
	public static final String SET_MESSAGE_READ= "http://"+HOST+"/hsyg/phone/user/message_change.action"; 
	/**查看商家信息*/
	public static final String GET_GOOD_SHOP= "http://"+HOST+"/hsyg/phone/user/goodshop_get.action"; 
	/**快递员申请*/
	public static final String URL_SHENQING_KUAIDI= "http://"+HOST+"/hsyg/share/kuaidiyuan.html"; 
	/**商家申请*/
	public static final String URL_SHENQING_SHANGJIA= "http://"+HOST+"/hsyg/share/shangjia.html"; 
	/**获取影城详情*/
	public static final String URL_GROUPON_MOVIE_GET_CINEMAS= "http://"+HOST+"/hsyg/phone/groupon/movie_getCinemas.action"; 
	/**获取电影详情 */
	public static final String URL_GROUPON_MOVIE_GET_DETAIL= "http://"+HOST+"/hsyg/phone/groupon/movie_detail.action"; 
}
