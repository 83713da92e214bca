/*
 * Describes one job posting: the job, the hiring company, salary and work-years strings, the
 * posting text, a contact name and phone, an on_top flag, a creation time and a preview count.
 * Nearly every field is a String, so values that look numeric, such as salary or preview_count,
 * stay as text and are never parsed here. on_top is the only primitive field.
 */
package com.melladex.hsyg.bean;

/**
 * 招聘信息
 */
public class SeekWorkerBean extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * job_id and job_name are separate fields, and nothing here keeps them consistent with each
	 * other.
	 */
	private String job_id;
	private String job_name;
	/**
	 * company_id and the company text fields are independent strings; the bean does not look up a
	 * company from the id.
	 */
	private String company_id;
	private String company_name;
	private String company_addr;
	private String company_content;
	private String salary;
	private String work_years;
	private String content;
	private String name;
	private String contact;
	private String phone;
	/**
	 * A missing value defaults to false, and its getter is named getOn_top rather than isOn_top.
	 */
	private boolean on_top;
	private String create_time;
	/**
	 * Kept as text, so a caller that needs a number must parse it and handle null or non-numeric
	 * content.
	 */
	private String preview_count;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJob_id() {
		return job_id;
	}

	public void setJob_id(String job_id) {
		this.job_id = job_id;
	}

	public String getJob_name() {
		return job_name;
	}

	public void setJob_name(String job_name) {
		this.job_name = job_name;
	}

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getCompany_addr() {
		return company_addr;
	}

	public void setCompany_addr(String company_addr) {
		this.company_addr = company_addr;
	}

	public String getCompany_content() {
		return company_content;
	}

	public void setCompany_content(String company_content) {
		this.company_content = company_content;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getWork_years() {
		return work_years;
	}

	public void setWork_years(String work_years) {
		this.work_years = work_years;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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

	public String getPreview_count() {
		return preview_count;
	}

	public void setPreview_count(String preview_count) {
		this.preview_count = preview_count;
	}

}
