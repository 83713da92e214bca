/*
 * Describes one specification of a goods item: its id, name and value text, the list of possible
 * values, and a chosen value stored separately from that list.
 */
package com.melladex.hsyg.bean;

import java.util.List;

public class GoodsStandard extends BaseBean {
	
	private static final long serialVersionUID = 34531L;
	
	private String id;//规格id
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	private String name;//规格名称
	private String value;//规格数量
	
	private List<GoodsStandardValue> values;//规格值=standard中的id
	/**
	 * Set on its own. setCheckedValue does not check that the chosen value is one of the entries
	 * in values, and the field is null until set.
	 */
	private GoodsStandardValue checkedValue;

	public GoodsStandardValue getCheckedValue() {
		return checkedValue;
	}

	public void setCheckedValue(GoodsStandardValue checkedValue) {
		this.checkedValue = checkedValue;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public List<GoodsStandardValue> getValues() {
		return values;
	}

	public void setValues(List<GoodsStandardValue> values) {
		this.values = values;
	}

	@Override
	public String toString() {
		// values and checkedValue are printed through their own toString, so the output depends on
		// GoodsStandardValue.
		return "GoodsStandard [id=" + id + ", name=" + name + ", value="
				+ value + ", values=" + values + ", checkedValue="
				+ checkedValue + "]";
	}
	
	
}
