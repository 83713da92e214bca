/*
 * Holds one job-seeking post as plain fields, each with a getter and setter that store and return
 * the value as given, with no checks, defaults or conversion, so null goes in and comes back out.
 * Birth year, education, expected salary and years of work are all kept as text, so any sorting or
 * arithmetic on them needs parsing by the caller.
 */
package com.melladex.hsyg.bean;

import java.io.Serializable;

/**
 * 求职信息
 *
 */
public class SeekJobBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * The accessors for this field are getJobId and setJobId, unlike the underscore names used
	 * elsewhere in the class, so code that matches by field name sees job_id while code that
	 * matches by accessor sees jobId.
	 */
	private String job_id;
	private String expect_job;// 期望职位
	private String job_name;// 职位
	/**
	 * Gender is a single boolean, so only two values can be held and an unset bean reads as false.
	 */
	private boolean gender; // 性别
	private String birthday; // 出生年代
	private String edu_bg; // 学历
	private String expect_salary; // 期望薪水
	private String work_years; // 工作年限
	private String phone; // 联系电话
	private String self_assessment; // 自我评价
	/**
	 * Until set, on_top reads false and preview_count reads 0.
	 */
	private boolean on_top;
	private String create_time; // 发表时间
	private int preview_count;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJobId() {
		return job_id;
	}

	public void setJobId(String jobId) {
		this.job_id = jobId;
	}

	public String getExpect_job() {
		return expect_job;
	}

	public void setExpect_job(String expect_job) {
		this.expect_job = expect_job;
	}

	public String getJob_name() {
		return job_name;
	}

	public void setJob_name(String job_name) {
		this.job_name = job_name;
	}

	public boolean getGender() {
		return gender;
	}

	public void setGender(boolean gender) {
		this.gender = gender;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getEdu_bg() {
		return edu_bg;
	}

	public void setEdu_bg(String edu_bg) {
		this.edu_bg = edu_bg;
	}

	public String getExpect_salary() {
		return expect_salary;
	}

	public void setExpect_salary(String expect_salary) {
		this.expect_salary = expect_salary;
	}

	public String getWork_years() {
		return work_years;
	}

	public void setWork_years(String work_years) {
		this.work_years = work_years;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSelf_assessment() {
		return self_assessment;
	}

	public void setSelf_assessment(String self_assessment) {
		this.self_assessment = self_assessment;
	}

	public boolean getOn_top() {
		return on_top;
	}

	public void setOn_top(boolean on_top) {
		this.on_top = on_top;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public int getPreview_count() {
		return preview_count;
	}

	public void setPreview_count(int preview_count) {
		this.preview_count = preview_count;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
