/*
 * Checks that ResultBaseBean keeps its data as raw JSON, whether that data is an object or an
 * array, so it can be parsed a second time: as a RegionBean, or into a list through getRegionList.
 */
package com.melladex.hsyg.util;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import com.melladex.hsyg.bean.RegionBean;
import com.melladex.hsyg.bean.ResultBaseBean;

public class GsonUtilTest {

	@Test
	public void dataKeepsTheRawJsonOfAnObjectOrAList() {
		ResultBaseBean one = GsonUtil.getObject(
				"{\"code\":\"1\",\"desc\":\"ok\",\"data\":{\"id\":\"5\",\"name\":\"北京\"}}", ResultBaseBean.class);
		assertEquals("北京", GsonUtil.getObject(one.getData(), RegionBean.class).getRegionName());

		ResultBaseBean many = GsonUtil.getObject(
				"{\"code\":\"1\",\"data\":[{\"id\":\"1\"},{\"id\":\"2\"}]}", ResultBaseBean.class);
		List<RegionBean> list = GsonUtil.getRegionList(many.getData());
		assertEquals(2, list.size());
		assertEquals("2", list.get(1).getRegionID());
	}
}
