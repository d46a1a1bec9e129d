/*
 * Holds one message record as eight private fields, each with a getter and setter that store and
 * return the value unchanged. dt_add_time is a String, so the time is carried as text with no
 * parsing or format check. i_message_type is a plain int with no allowed set of values enforced
 * here.
 */
package com.solranex.ytntocc.Entity;

public class Message {

	/**
	 * The int identifier fields start at 0 on a new instance, so 0 cannot be told apart from a
	 * value that was never set.
	 */
	private int i_m_identifier;
	private String nvc_message;
	private int i_ui_identifier;
	private int i_message_type;
	private String dt_add_time;
	/**
	 * sendUser breaks the prefix naming of the other fields, so its accessors are getSendUser and
	 * setSendUser.
	 */
	private String sendUser;
	private int i_su_identifier;
	private String nvc_receive_company;

	public void setI_m_identifier(int i_m_identifier) {
		this.i_m_identifier = i_m_identifier;
	}
	public int getI_m_identifier() {
		return i_m_identifier;
	}

	public void setNvc_message(String nvc_message) {
		this.nvc_message = nvc_message;
	}
	public String getNvc_message() {
		return nvc_message;
	}

	public void setI_ui_identifier(int i_ui_identifier) {
		this.i_ui_identifier = i_ui_identifier;
	}
	public int getI_ui_identifier() {
		return i_ui_identifier;
	}

	public void setI_message_type(int i_message_type) {
		this.i_message_type = i_message_type;
	}
	public int getI_message_type() {
		return i_message_type;
	}

	public void setDt_add_time(String dt_add_time) {
		this.dt_add_time = dt_add_time;
	}
	public String getDt_add_time() {
		return dt_add_time;
	}

	public void setSendUser(String sendUser) {
		this.sendUser = sendUser;
	}
	public String getSendUser() {
		return sendUser;
	}

	public void setI_su_identifier(int i_su_identifier) {
		this.i_su_identifier = i_su_identifier;
	}
	public int getI_su_identifier() {
		return i_su_identifier;
	}

	public void setNvc_receive_company(String nvc_receive_company) {
		this.nvc_receive_company = nvc_receive_company;
	}
	public String getNvc_receive_company() {
		return nvc_receive_company;
	}
}
