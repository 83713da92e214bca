/*
 * Holds one option with an int id, a name, several String attributes (edu, salary, job_year,
 * count1, count2) and a checked flag, each behind a plain getter and setter.
 */
package com.melladex.hsyg.bean;

/**
 * 分类/排序选项
 */
public class CategoryOrderBean extends BaseBean {

	private static final long serialVersionUID = 1L;
	/**
	 * This id is an int, so an id that was never set reads 0.
	 */
	private int id;
	private String name;
	private String edu;
	private String salary;
	private String job_year;
	private String count1;
	private String count2;
	/**
	 * false by default; nothing here keeps only one option checked, so any number of options can
	 * be true at once.
	 */
	private boolean checked;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEdu() {
		return edu;
	}

	public void setEdu(String edu) {
		this.edu = edu;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getJob_year() {
		return job_year;
	}

	public void setJob_year(String job_year) {
		this.job_year = job_year;
	}

	public String getCount1() {
		return count1;
	}

	public void setCount1(String count1) {
		this.count1 = count1;
	}

	public String getCount2() {
		return count2;
	}

	public void setCount2(String count2) {
		this.count2 = count2;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

}
