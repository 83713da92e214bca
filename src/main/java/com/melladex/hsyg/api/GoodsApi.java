/*
 * Wraps the backend's shop, cart, order, comment and message endpoints as static methods. Each
 * method builds form parameters, POSTs them asynchronously through FinalHttp and reports the
 * outcome to the caller's Handler as a Message. Every response is first parsed into the
 * ResultBaseBean envelope. A code of "1" counts as success, and then either the data payload is
 * parsed into a bean or list or the desc text is forwarded. Other codes, parse exceptions and
 * transport failures produce a failure Message carrying a user-facing String, so callers must
 * dispatch on Message.what, where codes come in success/failure pairs per endpoint.
 */
package com.melladex.hsyg.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melladex.hsyg.bean.Cart_payBean;
import com.melladex.hsyg.bean.GoodCategory;
import com.melladex.hsyg.bean.GoodShop;
import com.melladex.hsyg.bean.GoodsBean;
import com.melladex.hsyg.bean.GoodsCommentListResp;
import com.melladex.hsyg.bean.GoodsListResp;
import com.melladex.hsyg.bean.GoodsOrderCacoResp;
import com.melladex.hsyg.bean.GoodsOrderListBean;
import com.melladex.hsyg.bean.GoodsOrderListBeanResp;
import com.melladex.hsyg.bean.GoodsRefundOrderListBean;
import com.melladex.hsyg.bean.GoodsRefundOrderListBeanResp;
import com.melladex.hsyg.bean.GoodsStandard;
import com.melladex.hsyg.bean.GroupbuyShopBean;
import com.melladex.hsyg.bean.MessageResp;
import com.melladex.hsyg.bean.ResultBaseBean;
import com.melladex.hsyg.util.FinalHttp;
import com.melladex.hsyg.util.GsonUtil;
import com.melladex.hsyg.util.LogUtil;
import com.melladex.hsyg.util.StringUtil;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class GoodsApi {
    /**
     * Shared by every callback in this class. Each onSuccess or onFailure assigns the Message it
     * has just built to this field and then sends it at the end of the same callback. The field
     * therefore holds only the most recently built Message and carries no state from one request
     * to the next.
     */
    static Message msg_ = null;

    /**
     * 删除购物车商品
     *
     * @param mHandler
     * @param context
     * @param id            要删除的购物车列表商品id
     * @param url
     */
    public static void deleteCartGoods(final Handler mHandler, final Context context, String id, final String url) {
        // Removes a single cart entry identified by id. The outcome reaches mHandler as what=10126
        // on success or what=10127 on any failure, with a String in obj in both cases, so the
        // handler only needs to switch on these two codes for this call.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("id", id);

        // post returns at once and the request runs asynchronously. The callback below is the only
        // route by which the result reaches the Handler, so code placed after this call cannot
        // assume the cart has changed yet.
        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                // The URL and the raw body are logged before parsing, so a malformed response can
                // still be inspected when the parse below throws.
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);

                try {
                    // Every endpoint answers with the same envelope: ResultBaseBean carries a
                    // code, a human-readable desc and a data payload. Only that outer layer is
                    // parsed at this step, and a typed payload, where one exists, is parsed from
                    // getData() in a second step.
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
                    if (result != null) {
                        // Success is decided by comparing the code with the string "1". Any other
                        // code, for example "0", takes the else branch and forwards the server's
                        // desc as the failure text. If getCode() returns null, the equals call
                        // throws and control passes to the catch block.
                        if (result.getCode().equals("1")) {
                            msg_ = mHandler.obtainMessage(10126, result.getDesc());
                        } else {
                            msg_ = mHandler.obtainMessage(10127, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(10127, result.getDesc());
                    }
                } catch (Exception e) {
                    // Any exception thrown while parsing or building the message is caught here
                    // and replaced with the generic text meaning the load failed. A parse error
                    // therefore still yields a single failure message rather than leaving the
                    // screen waiting.
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(10127
                            , "抱歉，加载失败，我们仍需努力。");
                }

                // Sent after the try/catch so that the branch taken above has already assigned
                // msg_. sendToTarget delivers the message to mHandler, which processes it on the
                // thread of that Handler's Looper.
                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // Failures reported by the HTTP layer arrive here instead of in onSuccess. errorNo
                // and strMsg are only logged. The Handler gets the fixed text asking the user to
                // check the network or retry, under the same what=10127 that a server-side refusal
                // uses.
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(10127
                        , "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 更新购物车商品数量
     *
     * @param mHandler
     * @param context
     * @param id            要更新的购物车列表商品id
     * @param number        购物车列表商品数量
     * @param url
     */
    public static void updataCartGoodsNumber(final Handler mHandler, final Context context, String id, String number, final String url) {
        // Sets the quantity of one cart entry. It posts the same id and number fields as
        // cartUpdateNumber but reports through a different pair, what=10129 on success and
        // what=10130 on failure. A handler that listens for only one pair will not see the other
        // method's results.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("id", id);
        // number is forwarded as given, with no range check on the client. A value such as "0" or
        // "-1" is left to the server, which accepts or rejects it through its code.
        params.put("number", number);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);

                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
                    if (result != null) {
                        // On code "1" only the desc text is forwarded and no updated cart data
                        // comes back. Refreshed quantities or totals have to come from a separate
                        // request such as cartList.
                        if (result.getCode().equals("1")) {
                            msg_ = mHandler.obtainMessage(10129, result.getDesc());
                        } else {
                            msg_ = mHandler.obtainMessage(10130, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(10130, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(10130
                            , "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                // A network failure shares what=10130 with a server refusal, so the obj text is
                // the only way a handler can tell the two apart.
                msg_ = mHandler.obtainMessage(10130
                        , "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 获取店铺的信息
     *
     * @param mHandler
     * @param context
     * @param id            店铺id
     * @param is_day
     * @param is_clock
     * @param longitude     经度
     * @param latitude      纬度
     * @param url           请求地址
     */
    public static void getShopInfo(final Handler mHandler, final Context context, String id, String is_day, String is_clock, String longitude, String latitude, final String url) {
        // Loads one shop's details for the given position. The data payload is parsed into
        // GroupbuyShopBean and sent as obj of what=10053. Failures arrive as what=10054 with a
        // String.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("id", id);
        params.put("is_day", is_day);
        params.put("is_clock", is_clock);
        params.put("longitude", longitude);
        // is_day, is_clock and the coordinates are forwarded unchanged as strings. Their accepted
        // values are set by the server, and none of them is validated here.
        params.put("latitude", latitude);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            // The payload from result.getData() is parsed a second time, now into
                            // the shop bean. If that parse throws, the catch block reports
                            // what=10054 with the generic load-failure text.
                            GroupbuyShopBean resp = (GroupbuyShopBean) GsonUtil.getObject(result.getData(), GroupbuyShopBean.class);

                            // obj carries the bean itself, so the handler casts msg.obj to
                            // GroupbuyShopBean for what=10053 and to String for what=10054.
                            msg_ = mHandler.obtainMessage(10053, resp);
                        } else {
                            msg_ = mHandler.obtainMessage(10054, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(10054, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    msg_ = mHandler.obtainMessage(10054, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(10054
                        , "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 获取商品分类列表
     *
     * @param mHandler
     * @param context
     * @param type      分类类型
     * @param parentId  分类id
     * @param arg1      原样放入返回消息的arg1
     * @param url       请求地址
     */
    public static void getGoodsCatagery(final Handler mHandler, final Context context, final String type, String parentId, final int arg1, final String url) {
        // Fetches the categories under parentId for the given type. Unlike most methods here, it
        // uses the four-argument obtainMessage, so the caller's arg1 comes back unchanged in
        // Message.arg1 and arg2 is always 0. One handler can then tell apart several category
        // requests in flight by passing a distinct arg1 with each.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("type", type);
        params.put("parentId", parentId);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            // The payload is turned into a List<GoodCategory> by a dedicated
                            // GsonUtil helper rather than getObject, because deserialising a
                            // generic list needs its element type.
                            List<GoodCategory> resp = GsonUtil.getCategoryList(result.getData());
                            // On success the message has what=7025, the list in obj and arg1
                            // echoed. Each failure branch below echoes the same arg1 with
                            // what=7026.
                            msg_ = mHandler.obtainMessage(7025, arg1, 0, resp);
                        } else {
                            msg_ = mHandler.obtainMessage(7026, arg1, 0, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(7026, arg1, 0, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(7026, arg1, 0, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                // arg1 is echoed even on network failure, so the caller can still match the
                // failure to the request that caused it.
                msg_ = mHandler.obtainMessage(7026, arg1, 0, "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 获取首页推荐商品列表
     *
     * @param mHandler
     * @param context
     * @param id        分类id
     * @param areaId    地区id
     * @param pageNo    页数
     * @param url       请求地址
     */
    public static void getHomeRecommedGoodsList(final Handler mHandler, final Context context, String id, String areaId, String pageNo, final String url) {
        // Fetches one page of recommended goods for a category and area. It uses what=7045
        // (GoodsListResp) and what=7046 (String), the same codes as getGoodsList and
        // getCollectGoodsList. A handler that issues more than one of these requests at once
        // therefore cannot tell from what alone which one answered.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("id", id);
        params.put("areaId", areaId);
        // Paging state, such as moving from "1" to "2", is kept by the caller. This method only
        // forwards the page number it is given.
        params.put("pageNo", pageNo);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            // The page payload becomes a GoodsListResp. The other two list methods
                            // that share code 7045 use the same bean type, so one handler branch
                            // can render all three.
                            GoodsListResp resp = (GoodsListResp) GsonUtil.getObject(result.getData(), GoodsListResp.class);
                            msg_ = mHandler.obtainMessage(7045, resp);
                        } else {
                            msg_ = mHandler.obtainMessage(7046, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(7046, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(7046
                            , "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(7046
                        , "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 获取商品信息
     *
     * @param mHandler
     * @param context
     * @param id        商品id
     * @param url       请求地址
     */
    public static void getGoodsInfo(final Handler mHandler, final Context context, String id, final String url) {
        // Loads a single good by id. The parsed GoodsBean is sent as what=7043, and failures as
        // what=7044 with a String. getGoodsDetails returns the same bean type under
        // what=10006/10007 and also sends scope and location fields.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("id", id);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);
                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            GoodsBean resp = (GoodsBean) GsonUtil.getObject(result.getData(), GoodsBean.class);
                            msg_ = mHandler.obtainMessage(7043, resp);
                        } else {
                            msg_ = mHandler.obtainMessage(7044, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(7044, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The parse-failure text here differs from the network-failure text below. The
                    // user can therefore see whether the server answered at all.
                    msg_ = mHandler.obtainMessage(7044, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(7044
                        , "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 获取商品列表
     *
     * @param mHandler
     * @param context
     * @param categoryId    分类id
     * @param keyword       关键词
     * @param type          排序类型
     * @param hotKeywordId  热门关键词id
     * @param pageNo        当前页数
     * @param pageSize      分页数量
     * @param areaId        城市id
     * @param url           请求地址
     */
    public static void getGoodsList(final Handler mHandler, final Context context, String categoryId, String keyword, String type, String hotKeywordId, String pageNo, String pageSize, String areaId, final String url) {
        // Searches or browses goods with seven filters. Each filter is handed to AjaxParams as
        // given, with no client-side default, so how a blank filter is treated depends on
        // AjaxParams and the server.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("categoryId", categoryId);
        params.put("keyword", keyword);
        params.put("type", type);
        params.put("hotKeywordId", hotKeywordId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // pageNo and pageSize are both caller-chosen strings, so the caller decides the slice size
        // as well as the page.
        params.put("areaId", areaId);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            // Successful pages go out as what=7045, the code shared with the
                            // recommended and favourite lists.
                            GoodsListResp resp = (GoodsListResp) GsonUtil.getObject(result.getData(), GoodsListResp.class);

                            msg_ = mHandler.obtainMessage(7045, resp);
                        } else {
                            msg_ = mHandler.obtainMessage(7046, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(7046, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // The catch sends the generic load-failure text under the same what=7046 used
                    // for server refusals and network errors.
                    msg_ = mHandler.obtainMessage(7046, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(7046
                        , "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 商品收藏
     *
     * @param mHandler
     * @param context
     * @param goodId        商品id
     * @param userId        用户id
     * @param areaId        城市id
     * @param url           请求地址
     */
    public static void goodsCollect(final Handler mHandler, final Context context, String goodId, String userId, String areaId, final String url) {
        // Adds a good to the user's favourites. The outcome is what=7047 or what=7048, and obj is
        // a String in both cases, usually the server's desc.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("goodId", goodId);
        params.put("userId", userId);
        params.put("areaId", areaId);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            // Success carries only the desc text. The favourite state shown on
                            // screen has to be updated by the caller on receiving what=7047.
                            msg_ = mHandler.obtainMessage(7047, result.getDesc());
                        } else {
                            msg_ = mHandler.obtainMessage(7048, result.getDesc());
                        }
                    } else {
                        // In this method the branch for a missing envelope and the catch block use
                        // the network-failure text, not the generic load-failure text used
                        // elsewhere. Only a server refusal shows the server's own desc.
                        msg_ = mHandler.obtainMessage(7048, "暂无数据，请检查网络或稍候再试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    msg_ = mHandler.obtainMessage(7048, "暂无数据，请检查网络或稍候再试");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(7048, "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 获取商品收藏列表
     *
     * @param mHandler
     * @param context
     * @param userId        用户id
     * @param url           请求地址
     */
    public static void getCollectGoodsList(final Handler mHandler, final Context context, String userId, final String url) {
        // Lists the user's favourite goods. Only userId is sent, so there is no paging parameter.
        // The response is parsed as GoodsListResp and shares what=7045/7046 with the other goods
        // lists.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("userId", userId);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            // Because the bean and the codes match getGoodsList, the same handler
                            // code that renders search results can render the favourites.
                            GoodsListResp resp = (GoodsListResp) GsonUtil.getObject(result.getData(), GoodsListResp.class);

                            msg_ = mHandler.obtainMessage(7045, resp);
                        } else {
                            msg_ = mHandler.obtainMessage(7046, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(7046, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    msg_ = mHandler.obtainMessage(7046, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(7046, "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 商品取消收藏
     *
     * @param mHandler
     * @param context
     * @param goodId        商品id
     * @param userId        用户id
     * @param areaId        城市id
     * @param url           请求地址
     */
    public static void goodsDisCollect(final Handler mHandler, final Context context, String goodId, String userId, String areaId, final String url) {
        // Removes a good from favourites, sending the same three fields as goodsCollect. It
        // reports what=7049/7050, which differ from the add codes, so a screen that toggles a
        // favourite can tell which of the two requests answered.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("goodId", goodId);
        params.put("userId", userId);
        params.put("areaId", areaId);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            msg_ = mHandler.obtainMessage(7049, result.getDesc());
                        } else {
                            msg_ = mHandler.obtainMessage(7050, result.getDesc());
                        }
                    } else {
                        // As in goodsCollect, only a server refusal carries the server's own desc.
                        // The other failure paths show the network text.
                        msg_ = mHandler.obtainMessage(7050, "暂无数据，请检查网络或稍候再试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    msg_ = mHandler.obtainMessage(7050, "暂无数据，请检查网络或稍候再试");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(7050, "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 查询商品是否已收藏
     *
     * @param mHandler
     * @param context
     * @param goodId        商品id
     * @param userId        用户id
     * @param url           请求地址
     */
    public static void getIsGoodsCollect(final Handler mHandler, final Context context, String goodId, String userId, final String url) {
        // Asks whether the good is already a favourite. No payload is parsed: the answer is
        // whatever the server signals through its code, mapped to what=7051 for "1" and what=7052
        // for anything else.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("goodId", goodId);
        params.put("userId", userId);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            // what=7052 is also used for parse and network failures. A handler
                            // therefore cannot separate a negative answer from an error by what
                            // alone and must look at the obj text.
                            msg_ = mHandler.obtainMessage(7051, result.getDesc());
                        } else {
                            msg_ = mHandler.obtainMessage(7052, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(7052, "暂无数据，请检查网络或稍候再试");
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    msg_ = mHandler.obtainMessage(7052, "暂无数据，请检查网络或稍候再试");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(7052, "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });
    }

    /**
     * 获取商品规格列表
     *
     * @param mHandler
     * @param context
     * @param id                  商品id
     * @param url                 请求地址
     */
    public static void getGoodStandard(final Handler mHandler, final Context context, String id, final String url) {
        // Fetches the specification options of one good. On success the payload becomes a
        // List<GoodsStandard> and is sent as what=7098. Failures use what=7099 with a String.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("id", id);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            // A typed list helper is used here, as in getGoodsCatagery, because
                            // the element type must be known to deserialise the list.
                            List<GoodsStandard> resp = GsonUtil.getGoodsStandardList(result.getData());
                            msg_ = mHandler.obtainMessage(7098, resp);
                        } else {
                            msg_ = mHandler.obtainMessage(7099, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(7099, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(7099, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(7099
                        , "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 计算商品订单接口
     *
     * @param mHandler
     * @param context
     * @param order                 商品订单参数
     * @param url                   请求地址
     */
    public static void goodorderAddCaclo(final Handler mHandler, final Context context, String order, final String url) {
        // Sends a draft order so the server can price it before it is placed. order is a single
        // string built by the caller, and this method passes it through unchanged under the key
        // "order".
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("order", order);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            // The calculated result is parsed into GoodsOrderCacoResp and
                            // delivered as what=7109, so the caller can show amounts before
                            // submitting the order. Failures are what=7110.
                            GoodsOrderCacoResp resp = (GoodsOrderCacoResp) GsonUtil.getObject(result.getData(), GoodsOrderCacoResp.class);

                            msg_ = mHandler.obtainMessage(7109, resp);
                        } else {
                            msg_ = mHandler.obtainMessage(7110, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(7110, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(7110, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(7110
                        , "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 生成外卖商品订单接口
     *
     * @param mHandler
     * @param context
     * @param order                 商品订单参数
     * @param url                   请求地址
     */
    public static void foodorderAdd(final Handler mHandler, final Context context, String order, final String url) {
        // Places a takeaway order from the caller's serialised order string and sends no sessionid
        // field. It shares what=7107/7108 with goodorderAdd.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("order", order);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            // The data payload is forwarded as it is, not parsed into a bean as in
                            // goodorderAdd. msg.obj for what=7107 therefore differs in type
                            // between the two methods, and a handler serving both must check the
                            // type before casting.
                            msg_ = mHandler.obtainMessage(7107, result.getData());
                        } else {
                            msg_ = mHandler.obtainMessage(7108, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(7108, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(7108, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(7108
                        , "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 生成商品订单接口
     *
     * @param mHandler
     * @param context
     * @param sessionid             用户的sessionid
     * @param order                 商品订单参数
     * @param url                   请求地址
     */
    public static void goodorderAdd(final Handler mHandler, final Context context, String sessionid, String order, final String url) {
        // Places a goods order for the session's user, sending only sessionid and the serialised
        // order. The payment details returned are parsed into Cart_payBean and delivered as
        // what=7107, with failures as what=7108.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("sessionid", sessionid);
        params.put("order", order);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            // A payload that does not parse into Cart_payBean throws and is
                            // reported by the catch block as what=7108, so a handler never
                            // receives a half-built payment bean from this branch.
                            Cart_payBean resp = (Cart_payBean) GsonUtil.getObject(result.getData(), Cart_payBean.class);

                            msg_ = mHandler.obtainMessage(7107, resp);
                        } else {
                            msg_ = mHandler.obtainMessage(7108, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(7108, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(7108, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(7108
                        , "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 添加商品购物车
     *
     * @param mHandler
     * @param context
     * @param sessionid           用户的sessionid
     * @param good_id             商品的id
     * @param local_or_global     本地或全球
     * @param number              商品数量
     * @param standards           商品规格
     * @param city_id             定位城市id
     * @param url                 请求地址
     */
    public static void cartAddGoods(final Handler mHandler, final Context context, String sessionid, String good_id, String local_or_global, String number, String standards, String city_id, final String url) {
        // Adds a quantity of a good, with the chosen specifications, to the session user's cart
        // for the given scope and city. Success and failure are what=7119 and what=7120, each with
        // a String in obj.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("sessionid",sessionid);
        // The good_id argument is sent under the key "goodid", without an underscore, while the
        // other fields keep their argument names. Renaming the key on either side breaks the
        // request.
        params.put("goodid", good_id);
        params.put("local_or_global", local_or_global);
        params.put("number", number);
        // standards is forwarded as one string, so encoding several specification choices into it
        // is up to the caller.
        params.put("standards", standards);
        params.put("city_id", city_id);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            msg_ = mHandler.obtainMessage(7119, result.getDesc());
                        } else {
                            msg_ = mHandler.obtainMessage(7120, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(7120, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(7120, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(7120
                        , "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 更新购物车商品数量
     *
     * @param mHandler
     * @param context
     * @param id                购物车记录id
     * @param number            商品数量
     * @param url               请求地址
     */
    public static void cartUpdateNumber(final Handler mHandler, final Context context, String id, String number, final String url) {
        // Changes the quantity of a cart record. It sends the same request fields as
        // updataCartGoodsNumber, but its results come back as what=7123 or what=7124.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("id", id);
        params.put("number", number);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            // Only desc text is returned, so the caller has to recompute or reload
                            // any totals after what=7123.
                            msg_ = mHandler.obtainMessage(7123, result.getDesc());
                        } else {
                            msg_ = mHandler.obtainMessage(7124, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(7124, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(7124, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(7124
                        , "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 获取商品购物车列表
     *
     * @param mHandler
     * @param context
     * @param sessionid             用户的session_id
     * @param local_or_global       本地或全球
     * @param pageNo                页数
     * @param city_id               定位城市id
     * @param url                   请求地址
     */
    public static void cartList(final Handler mHandler, final Context context, String sessionid, String local_or_global, String pageNo, String city_id, final String url) {
        // Loads one page of the session user's cart for a scope and city. Here the page number is
        // sent under "page_no", unlike the "pageNo" key used by the goods list calls.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("sessionid", sessionid);
        params.put("local_or_global", local_or_global);
        params.put("page_no", pageNo);
        params.put("city_id", city_id);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            // Cart pages are parsed into GoodsOrderListBeanResp, the same bean the
                            // order list uses, and delivered as what=7125. Failures are what=7126.
                            GoodsOrderListBeanResp resp = (GoodsOrderListBeanResp) GsonUtil.getObject(result.getData(), GoodsOrderListBeanResp.class);

                            msg_ = mHandler.obtainMessage(7125, resp);
                        } else {
                            msg_ = mHandler.obtainMessage(7126, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(7126, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(7126, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(7126
                        , "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 删除商品购物车
     *
     * @param mHandler
     * @param context
     * @param id             商品购物车id
     * @param url            请求地址
     */
    public static void cartDelete(final Handler mHandler, final Context context, String id, final String url) {
        // Removes cart records. The argument is named id but is sent under the key "ids", and the
        // string is passed unchanged under that key.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("ids", id);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            // what=7121 on success and 7122 on every failure path, each with a
                            // String.
                            msg_ = mHandler.obtainMessage(7121, result.getDesc());
                        } else {
                            msg_ = mHandler.obtainMessage(7122, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(7122, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(7122, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(7122
                        , "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 商品订单评论
     *
     * @param mHandler
     * @param context
     * @param goodAssess          评论商品信息
     * @param url                 请求地址
     */
    public static void orderGoodsComment(final Handler mHandler, final Context context, String goodAssess, final String url) {
        // Submits the evaluation of an order's goods. goodAssess is a caller-built string sent as
        // one field. Results are what=7129 or what=7130 with a String obj, codes distinct from
        // those of savaComment.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("goodAssess", goodAssess);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            msg_ = mHandler.obtainMessage(7129, result.getDesc());
                        } else {
                            msg_ = mHandler.obtainMessage(7130, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(7130, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(7130, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(7130
                        , "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 商品订单确认收货
     *
     * @param mHandler
     * @param context
     * @param id            商品订单id
     * @param url           请求地址
     */
    public static void orderQuerenShouhuo(final Handler mHandler, final Context context, String id, final String url) {
        // Confirms receipt of an order by id. Only desc text comes back, as what=7155 on success
        // or what=7156 on failure. Any refreshed order state has to come from a separate request
        // such as getGoodsOrderDetails.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("id", id);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            msg_ = mHandler.obtainMessage(7155, result.getDesc());
                        } else {
                            msg_ = mHandler.obtainMessage(7156, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(7156, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(7156, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(7156
                        , "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 获取商品评论列表
     *
     * @param mHandler
     * @param context
     * @param good_id                 店铺或商品的id
     * @param type                    评论类型
     * @param type_where              1：按店铺查询，2：按商品查询
     * @param page_no                 页数
     * @param url                     请求地址
     */
    public static void getGoodsCommentList(final Handler mHandler, Context context, String good_id, String type, int type_where, String page_no, final String url) {
        // Fetches a page of comments for either a shop or a good. type_where decides which key
        // carries the good_id argument. The reply is parsed into GoodsCommentListResp and sent as
        // what=8129, and failures as what=8130.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();

        // With type_where 1 the id goes under "shop_id", and with 2 under "good_id". Any other
        // value, such as 0, sends neither key, so the request carries only type and page_no and
        // the server decides what that means.
        if (type_where == 1) {    // 按店铺id查询
            params.put("shop_id", good_id);
        } else if (type_where == 2) {    // 按商品id查询
            params.put("good_id", good_id);
        }

        params.put("type", type);
        params.put("page_no", page_no);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            // The same bean and codes are used for both shop and good comments, so
                            // the handler cannot tell from the reply which kind was asked for and
                            // must remember type_where itself.
                            GoodsCommentListResp resp = (GoodsCommentListResp) GsonUtil.getObject(result.getData(), GoodsCommentListResp.class);

                            msg_ = mHandler.obtainMessage(8129, resp);
                        } else {
                            msg_ = mHandler.obtainMessage(8130, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(8130, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(8130, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(8130, "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 获取商品订单详情接口
     *
     * @param mHandler
     * @param context
     * @param sessionid          用户的session_id
     * @param id                 订单id
     * @param url                请求地址
     */
    public static void getGoodsOrderDetails(final Handler mHandler, final Context context, String sessionid, String id, final String url) {
        // Loads one order's details for the session user. The parsed GoodsOrderListBean arrives as
        // what=10028, and failures as what=10029.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("sessionid", sessionid);
        params.put("id", id);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            // The detail call parses into the single-order bean, whereas the order
                            // list below uses the Resp wrapper of the same name.
                            GoodsOrderListBean resp = (GoodsOrderListBean) GsonUtil.getObject(result.getData(), GoodsOrderListBean.class);

                            msg_ = mHandler.obtainMessage(10028, resp);
                        } else {
                            msg_ = mHandler.obtainMessage(10029, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(10029, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(10029, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(10029, "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 获取商品订单列表接口
     *
     * @param mHandler
     * @param context
     * @param sessionid          用户的session_id
     * @param type               本地或全球
     * @param status             订单状态
     * @param user_type          用户类型
     * @param page_no            页数
     * @param url                请求地址
     */
    public static void getGoodsOrderList(final Handler mHandler, final Context context, String sessionid, String type, String status, String user_type, String page_no, final String url) {
        // Lists one page of the session user's orders, filtered by scope, status and user type.
        // The type argument is sent under "local_or_global", not under "type".
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("sessionid", sessionid);
        params.put("local_or_global", type);
        params.put("status", status);
        params.put("user_type", user_type);
        params.put("page_no", page_no);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            // Parsed into GoodsOrderListBeanResp and delivered as what=10085.
                            // Failures are what=10086.
                            GoodsOrderListBeanResp resp = (GoodsOrderListBeanResp) GsonUtil.getObject(result.getData(), GoodsOrderListBeanResp.class);

                            msg_ = mHandler.obtainMessage(10085, resp);
                        } else {
                            msg_ = mHandler.obtainMessage(10086, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(10086, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(10086, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(10086, "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 获取商品退款订单列表接口
     *
     * @param mHandler
     * @param context
     * @param sessionid          用户的session_id
     * @param user_type          用户类型
     * @param page_no            页数
     * @param url                请求地址
     */
    public static void getGoodsRefundOrderList(final Handler mHandler, final Context context, String sessionid, String user_type, String page_no, final String url) {
        // Lists one page of refund orders for the session user and user type. The result, a
        // GoodsRefundOrderListBeanResp, arrives as what=8113, and failures as what=8114.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("sessionid", sessionid);
        params.put("user_type", user_type);
        params.put("page_no", page_no);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            GoodsRefundOrderListBeanResp resp = (GoodsRefundOrderListBeanResp) GsonUtil.getObject(result.getData(), GoodsRefundOrderListBeanResp.class);

                            msg_ = mHandler.obtainMessage(8113, resp);
                        } else {
                            msg_ = mHandler.obtainMessage(8114, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(8114, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(8114, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(8114, "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 获取商品退款订单详情接口
     *
     * @param mHandler
     * @param context
     * @param refundorderid           退款订单id
     * @param url                     请求地址
     */
    public static void getGoodsRefundOrderDestails(final Handler mHandler, final Context context, String refundorderid, final String url) {
        // Loads one refund order. refundorderid is sent under the key "id", and no sessionid is
        // included. Success is what=8115 with a GoodsRefundOrderListBean, and failure is
        // what=8116.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("id", refundorderid);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            GoodsRefundOrderListBean resp = (GoodsRefundOrderListBean) GsonUtil.getObject(result.getData(), GoodsRefundOrderListBean.class);

                            msg_ = mHandler.obtainMessage(8115, resp);
                        } else {
                            msg_ = mHandler.obtainMessage(8116, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(8116, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(8116, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(8116, "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 获取外卖订单详情
     *
     * @param mHandler
     * @param context
     * @param sessionid          用户的session_id
     * @param url                请求地址
     */
    public static void getTakeoutOrderDestails(final Handler mHandler, final Context context, String sessionid, final String url) {
        // Sends only sessionid, with no order id. It parses the reply as the list bean
        // GoodsOrderListBeanResp rather than a single order, delivered as what=10038, with
        // failures as what=10039.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("sessionid", sessionid);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            GoodsOrderListBeanResp resp = (GoodsOrderListBeanResp) GsonUtil.getObject(result.getData(), GoodsOrderListBeanResp.class);

                            msg_ = mHandler.obtainMessage(10038, resp);
                        } else {
                            msg_ = mHandler.obtainMessage(10039, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(10039, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(10039, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(10039, "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 商品订单操作
     *
     * @param mHandler
     * @param context
     * @param sessionid          用户的session_id
     * @param local_or_global    本地或全球
     * @param order_id           订单id
     * @param type               操作类型
     * @param url                请求地址
     */
    public static void goodsOrderOperaton(final Handler mHandler, final Context context, String sessionid, String local_or_global, String order_id, String type, final String url) {
        // Applies an action of the given type to one order for the session user and scope. The
        // action values are defined by the server. Only desc text comes back, as what=10004 or
        // what=10005.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("sessionid", sessionid);
        params.put("local_or_global", local_or_global);
        params.put("order_id", order_id);
        params.put("type", type);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            msg_ = mHandler.obtainMessage(10004, result.getDesc());
                        } else {
                            msg_ = mHandler.obtainMessage(10005, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(10005, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(10005, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(10005, "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 获取商品详情
     *
     * @param mHandler
     * @param context
     * @param id                 商品id
     * @param local_or_global    本地或全球
     * @param longitude          经度
     * @param latitude           纬度
     * @param url                请求地址
     */
    public static void getGoodsDetails(final Handler mHandler, final Context context, String id, String local_or_global, String longitude, String latitude, final String url) {
        // Loads a good for the viewer's scope and coordinates. The reply is a GoodsBean under
        // what=10006, and failures are what=10007.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("id", id);
        params.put("local_or_global", local_or_global);
        params.put("longitude", longitude);
        params.put("latitude", latitude);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            GoodsBean resp = (GoodsBean) GsonUtil.getObject(result.getData(), GoodsBean.class);

                            msg_ = mHandler.obtainMessage(10006, resp);
                        } else {
                            msg_ = mHandler.obtainMessage(10007, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(10007, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(10007, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(10007, "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 申请商品退单
     *
     * @param mHandler
     * @param context
     * @param sessionid          用户的session_id
     * @param id                 商品订单id
     * @param money              订单金额
     * @param type               退款类型
     * @param url                请求地址
     */
    public static void applyforRefundOrder(final Handler mHandler, final Context context, String sessionid, String id, String money, String type, final String url) {
        // Requests a refund for an order. money is sent as the string given, with no client-side
        // check against the order amount, and type selects the refund kind. Results are what=10032
        // or what=10033 with a String.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("sessionid", sessionid);
        params.put("id", id);
        params.put("money", money);
        params.put("type", type);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            msg_ = mHandler.obtainMessage(10032, result.getDesc());
                        } else {
                            msg_ = mHandler.obtainMessage(10033, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(10033, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(10033, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(10033, "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 提交评论
     *
     * @param mHandler
     * @param context
     * @param sessionid          用户的session_id
     * @param comment            评论内容
     * @param url                请求地址
     */
    public static void savaComment(final Handler mHandler, final Context context, String sessionid, String comment, final String url) {
        // Posts a serialised comment for the session user. Results are what=10034 or what=10035,
        // each with a String.
        FinalHttp fh = new FinalHttp();

        AjaxParams params = new AjaxParams();
        params.put("sessionid",sessionid);
        params.put("comment", comment);

        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                LogUtil.showPrint("url:" + url);
                LogUtil.showPrint("onSuccess:" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if (result != null) {
                        if (result.getCode().equals("1")) {
                            msg_ = mHandler.obtainMessage(10034, result.getDesc());
                        } else {
                            msg_ = mHandler.obtainMessage(10035, result.getDesc());
                        }
                    } else {
                        msg_ = mHandler.obtainMessage(10035, result.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(10035, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.showPrint("onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(10035, "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });

    }

    /**
     * 获取用户消息列表
     *
     * @param mHandler
     * @param userId     用户id，为空时不传
     * @param pageNo     页数
     * @param url        请求地址
     */

    public static void getMessageList(final Handler mHandler, String userId, String pageNo, final String url) {
        // Lists the user's messages. Unlike the earlier methods it takes no Context. Its log lines
        // use a fixed prefix that is not this method's name, so searching the log for
        // getMessageList finds nothing.
        FinalHttp finalHttp = new FinalHttp();
        AjaxParams ajaxParams = new AjaxParams();

        // userId is added only when StringUtil.isNullOrEmpty says it has content. An anonymous
        // caller therefore sends a request without that field rather than with a blank one.
        if (!StringUtil.isNullOrEmpty(userId)) {
            ajaxParams.put("userId", userId);
        }
        // type is always the literal "1" for this call, so callers cannot ask for another message
        // type through this method.
        ajaxParams.put("type", "1");
        ajaxParams.put("pageNo", pageNo);

        finalHttp.post(url, ajaxParams, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                LogUtil.showPrint("getHomeCarefullyGoodsList url:" + url);
                LogUtil.showPrint("getHomeCarefullyGoodsList 数据：" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if ("".equals(result) || result == null) {
                        msg_ = mHandler.obtainMessage(7164, result.getDesc());
                    } else {
                        // A code of "1" parses the payload into MessageResp and sends it as
                        // what=7163. Server refusals, parse errors and network failures all arrive
                        // as what=7164 with a String.
                        if (result.getCode().equals("1")) {
                            MessageResp resp = (MessageResp) GsonUtil.getObject(result.getData(), MessageResp.class);
                            msg_ = mHandler.obtainMessage(7163, resp);
                        } else {
                            msg_ = mHandler.obtainMessage(7164, result.getDesc());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(7164, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);

                LogUtil.showPrint("getHomeCarefullyGoodsList onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(7164
                        , "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });
    }

    /**
     * 设置消息已读
     *
     * @param mHandler
     * @param id       消息id
     * @param url      请求地址
     */
    public static void setMessageRead(final Handler mHandler, String id, final String url) {
        // Marks one message as read. Unlike the other methods, it logs nothing on success, and it
        // reports what=10188 or what=10189, each with a String.
        FinalHttp finalHttp = new FinalHttp();
        AjaxParams ajaxParams = new AjaxParams();

        ajaxParams.put("id", id);

        finalHttp.post(url, ajaxParams, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if ("".equals(result) || result == null) {
                        msg_ = mHandler.obtainMessage(10189, result.getDesc());
                    } else {
                        if (result.getCode().equals("1")) {
                            // Success carries only the desc text. Any unread count shown elsewhere
                            // has to be updated by the caller.
                            msg_ = mHandler.obtainMessage(10188, result.getDesc());
                        } else {
                            msg_ = mHandler.obtainMessage(10189, result.getDesc());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(10189, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);

                // Only failures are logged for this call, and they use the same fixed prefix as
                // getMessageList.
                LogUtil.showPrint("getHomeCarefullyGoodsList onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(10189
                        , "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });
    }

    /**
     * 获取店铺信息
     *
     * @param mHandler
     * @param id       店铺id
     * @param url      请求地址
     */
    public static void getGoodShop(final Handler mHandler, String id, final String url) {
        // Loads a shop by id into GoodShop, sent as what=100103, with failures as what=100104.
        // These six-digit codes lie outside the ranges used by every other method in this class,
        // so they cannot collide with them in a shared handler.
        FinalHttp finalHttp = new FinalHttp();
        AjaxParams ajaxParams = new AjaxParams();

        ajaxParams.put("id", id);

        finalHttp.post(url, ajaxParams, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);

                LogUtil.showPrint("getHomeCarefullyGoodsList url:" + url);
                LogUtil.showPrint("getHomeCarefullyGoodsList 数据：" + t);
                try {
                    ResultBaseBean result = (ResultBaseBean) GsonUtil.getObject(t.toString(), ResultBaseBean.class);

                    if ("".equals(result) || result == null) {
                        msg_ = mHandler.obtainMessage(100104, result.getDesc());
                    } else {
                        if (result.getCode().equals("1")) {
                            // This is the second shop bean type in this class: getShopInfo returns
                            // GroupbuyShopBean under what=10053. The handler must therefore cast
                            // msg.obj according to the code it receives.
                            GoodShop resp = (GoodShop) GsonUtil.getObject(result.getData(), GoodShop.class);
                            msg_ = mHandler.obtainMessage(100103, resp);
                        } else {
                            msg_ = mHandler.obtainMessage(100104, result.getDesc());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    msg_ = mHandler.obtainMessage(100104, "抱歉，加载失败，我们仍需努力。");
                }

                msg_.sendToTarget();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);

                LogUtil.showPrint("getHomeCarefullyGoodsList onFailure:errorNo=" + errorNo + " strMsg=" + strMsg + " url=" + url);

                msg_ = mHandler.obtainMessage(100104
                        , "暂无数据，请检查网络或稍候再试");
                msg_.sendToTarget();
            }

        });
    }
}
