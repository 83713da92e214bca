/*
 * One shared Gson parses and writes JSON, and its String adapter keeps nested JSON as raw text. A
 * response bean can declare a field as String, receive object or array text verbatim, and pass it
 * to getObject or a typed list method for a second parse. Each list method only supplies the
 * TypeToken for its element type to getList.
 */
package com.melladex.hsyg.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.melladex.hsyg.bean.AccountRechargeMoneyBean;
import com.melladex.hsyg.bean.CategoryOrderBean;
import com.melladex.hsyg.bean.CloudPopChooseBean;
import com.melladex.hsyg.bean.GoodCategory;
import com.melladex.hsyg.bean.GoodsStandard;
import com.melladex.hsyg.bean.GroupFilmBean;
import com.melladex.hsyg.bean.GroupbuyGoodsBean;
import com.melladex.hsyg.bean.GroupbuyShopCategoryBean;
import com.melladex.hsyg.bean.HongBaoBean;
import com.melladex.hsyg.bean.MyExchangeRecordBean;
import com.melladex.hsyg.bean.RegionBean;
import com.melladex.hsyg.bean.SeekJobCategoryBean;
import com.melladex.hsyg.bean.VouChersBean;
import com.melladex.hsyg.map.ResultMapBean;
import com.melladex.hsyg.map.lbs.LBSMapDetailsBean;
import com.melladex.hsyg.map.lbs.ResultLBSMapBean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON 解析。接口返回 {"code","desc","data"}，data 可能是对象、数组或值：
 * String 字段一律保存原始 JSON 文本，再交给 getObject 或各列表方法解析。
 */
public class GsonUtil {

	private static final TypeAdapter<String> RAW_STRING = new TypeAdapter<String>() {
		@Override
		public void write(JsonWriter out, String value) throws IOException {
			// Writes the value as a JSON string, so a field holding {"a":1} is written back
			// quoted, not as a nested object.
			out.value(value);
		}

		@Override
		public String read(JsonReader in) throws IOException {
			// Peeking chooses the branch without consuming the token.
			JsonToken token = in.peek();
			if (token == JsonToken.NULL) {
				in.nextNull();
				return null;
			}
			// The whole object or array is consumed and re-serialised, e.g. data {"a":1} becomes
			// the String "{\"a\":1}".
			if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
				JsonElement element = JsonParser.parseReader(in);
				return element.toString();
			}
			if (token == JsonToken.BOOLEAN) {
				// Booleans become "true" or "false", since nextString throws on a boolean token.
				return Boolean.toString(in.nextBoolean());
			}
			// nextString also accepts number tokens and returns their string form.
			return in.nextString();
		}
	};

	/**
	 * Registered for String.class, so every String field parsed or written here goes through
	 * RAW_STRING.
	 */
	private static final Gson gson = new GsonBuilder()
			.registerTypeAdapter(String.class, RAW_STRING).create();

	public static <T> T getObject(String json, Class<T> cls) {
		// Gson returns null for null or empty input instead of throwing.
		return gson.fromJson(json, cls);
	}

	public static String getJson(Object obj) {
		return gson.toJson(obj);
	}

	/**
	 * The Type keeps the element class that erasure drops, so Gson builds bean instances rather
	 * than maps.
	 */
	private static <T> List<T> getList(String json, Type type) {
		return gson.fromJson(json, type);
	}

	public static List<AccountRechargeMoneyBean> getAccountRechargeMoneyBeanList(String json) {
		// The anonymous TypeToken subclass captures List<AccountRechargeMoneyBean> at compile
		// time. Every list method below follows this pattern.
		return getList(json, new TypeToken<List<AccountRechargeMoneyBean>>() {}.getType());
	}

	public static List<GoodCategory> getCategoryList(String json) {
		return getList(json, new TypeToken<List<GoodCategory>>() {}.getType());
	}

	public static List<CategoryOrderBean> getCategoryOrderBeanList(String json) {
		return getList(json, new TypeToken<List<CategoryOrderBean>>() {}.getType());
	}

	public static List<GoodsStandard> getGoodsStandardList(String json) {
		return getList(json, new TypeToken<List<GoodsStandard>>() {}.getType());
	}

	public static List<GroupFilmBean> getGroupFilmList(String json) {
		return getList(json, new TypeToken<List<GroupFilmBean>>() {}.getType());
	}

	public static List<VouChersBean> getGroupVouCherList(String json) {
		return getList(json, new TypeToken<List<VouChersBean>>() {}.getType());
	}

	public static List<GroupbuyShopCategoryBean> getGroupbuyCategoryList(String json) {
		return getList(json, new TypeToken<List<GroupbuyShopCategoryBean>>() {}.getType());
	}

	public static List<HongBaoBean> getHongBaoBeanList(String json) {
		return getList(json, new TypeToken<List<HongBaoBean>>() {}.getType());
	}

	public static List<CloudPopChooseBean> getMsCategoryList(String json) {
		return getList(json, new TypeToken<List<CloudPopChooseBean>>() {}.getType());
	}

	public static List<MyExchangeRecordBean> getMyExchangeRecordBeanList(String json) {
		return getList(json, new TypeToken<List<MyExchangeRecordBean>>() {}.getType());
	}

	public static List<RegionBean> getRegionList(String json) {
		return getList(json, new TypeToken<List<RegionBean>>() {}.getType());
	}

	public static List<SeekJobCategoryBean> getSeekJobCategoryList(String json) {
		return getList(json, new TypeToken<List<SeekJobCategoryBean>>() {}.getType());
	}

	public static List<GroupbuyGoodsBean> getTuijianGoodsList(String json) {
		return getList(json, new TypeToken<List<GroupbuyGoodsBean>>() {}.getType());
	}

	public static List<VouChersBean> getVouChersBeanList(String json) {
		return getList(json, new TypeToken<List<VouChersBean>>() {}.getType());
	}

	public static List<LBSMapDetailsBean> getLBSMapDetailsList(String json) {
		return getList(json, new TypeToken<List<LBSMapDetailsBean>>() {}.getType());
	}

	public static ResultMapBean getMapString(String json) {
		// Parses the whole argument straight into ResultMapBean, just as getObject would with that
		// class.
		return gson.fromJson(json, ResultMapBean.class);
	}

	public static ResultLBSMapBean getLBSMapString(String json) {
		return gson.fromJson(json, ResultLBSMapBean.class);
	}
}
