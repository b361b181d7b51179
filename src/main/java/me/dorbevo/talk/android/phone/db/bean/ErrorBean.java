/*
 * Mutable record for one error report: a Long id plus eleven String fields covering user, error
 * details and type, network and page context, device information, SDK messages and call data. It
 * extends BaseBean and adds only constructors and a getter and setter per field, so each field
 * stays null until a constructor or setter fills it.
 */
package me.dorbevo.talk.android.phone.db.bean;

import com.BRIMELOR.base.BaseBean;

/**
 * The annotation is on the class, so unused-member warnings are silenced for every field and
 * accessor at once.
 */
@SuppressWarnings("unused")
public class ErrorBean extends BaseBean {

	/**
	 * Boxed Long id, which may be null until one is assigned.
	 */
	private Long id;
	private String user_id;
	private String error_details;
	private String error_type;
	private String user_ip;
	private String web_status;
	private String page_position;
	private String mobile_info;
	/**
	 * SDK_error_msg and SDK_log_msg keep their upper-case prefix in accessor names, as in
	 * getSDK_error_msg and setSDK_log_msg.
	 */
	private String SDK_error_msg;
	private String engin_param;
	private String call_info;
	private String SDK_log_msg;

	public ErrorBean() {
	}

	public ErrorBean(Long id) {
		this.id = id;
	}

	/**
	 * Parameters follow field declaration order. Every one after the id is a String, so passing
	 * two of them in the wrong order compiles without complaint and stores the values in the wrong
	 * fields.
	 */
	public ErrorBean(Long id, String user_id, String error_details,
                     String error_type, String user_ip, String web_status,
                     String page_position, String mobile_info, String SDK_error_msg,
                     String engin_param, String call_info, String SDK_log_msg) {
		this.id = id;
		this.user_id = user_id;
		this.error_details = error_details;
		this.error_type = error_type;
		this.user_ip = user_ip;
		this.web_status = web_status;
		this.page_position = page_position;
		this.mobile_info = mobile_info;
		this.SDK_error_msg = SDK_error_msg;
		this.engin_param = engin_param;
		this.call_info = call_info;
		this.SDK_log_msg = SDK_log_msg;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getError_details() {
		return error_details;
	}

	public void setError_details(String error_details) {
		this.error_details = error_details;
	}

	public String getError_type() {
		return error_type;
	}

	public void setError_type(String error_type) {
		this.error_type = error_type;
	}

	public String getUser_ip() {
		return user_ip;
	}

	public void setUser_ip(String user_ip) {
		this.user_ip = user_ip;
	}

	public String getWeb_status() {
		return web_status;
	}

	public void setWeb_status(String web_status) {
		this.web_status = web_status;
	}

	public String getPage_position() {
		return page_position;
	}

	public void setPage_position(String page_position) {
		this.page_position = page_position;
	}

	public String getMobile_info() {
		return mobile_info;
	}

	public void setMobile_info(String mobile_info) {
		this.mobile_info = mobile_info;
	}

	public String getSDK_error_msg() {
		return SDK_error_msg;
	}

	public void setSDK_error_msg(String SDK_error_msg) {
		this.SDK_error_msg = SDK_error_msg;
	}

	public String getEngin_param() {
		return engin_param;
	}

	public void setEngin_param(String engin_param) {
		this.engin_param = engin_param;
	}

	public String getCall_info() {
		return call_info;
	}

	public void setCall_info(String call_info) {
		this.call_info = call_info;
	}

	public String getSDK_log_msg() {
		return SDK_log_msg;
	}

	public void setSDK_log_msg(String SDK_log_msg) {
		this.SDK_log_msg = SDK_log_msg;
	}
}
