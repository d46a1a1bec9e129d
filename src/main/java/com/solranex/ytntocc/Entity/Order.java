/*
 * Holds an order summary as private fields with getters and setters that store and return values
 * unchanged. Alongside the scalar fields, it keeps a list of AppWaybillSpecificationsInfo entries.
 */
package com.solranex.ytntocc.Entity;

import java.util.List;

public class Order {

	private String nvc_order_number;
	private String nvc_send_time;
	private int i_contract_trade_order;
	private int i_publication_type;
	/**
	 * i_o_identifier is a String here but an int in OrderDetail, so copying between the two
	 * classes needs a conversion, and a non-numeric value cannot be carried over.
	 */
	private String i_o_identifier;
	private String nvc_sender_name;
	private String  nvc_carrier_name;
	private String nvc_goods_name;

	public void setI_o_identifier(String i_o_identifier) {
		this.i_o_identifier = i_o_identifier;
	}
	public String getI_o_identifier() {
		return i_o_identifier;
	}

	public void setNvc_sender_name(String nvc_sender_name) {
		this.nvc_sender_name = nvc_sender_name;
	}
	public String getNvc_sender_name() {
		return nvc_sender_name;
	}
	
	public void setNvc_carrier_name(String nvc_carrier_name) {
		this.nvc_carrier_name = nvc_carrier_name;
	}
	public String getNvc_carrier_name() {
		return nvc_carrier_name;
	}

	public void setNvc_goods_name(String nvc_goods_name) {
		this.nvc_goods_name = nvc_goods_name;
	}
	public String getNvc_goods_name() {
		return nvc_goods_name;
	}

	public void setD_weight_volume(double d_weight_volume) {
		this.d_weight_volume = d_weight_volume;
	}
	public double getD_weight_volume() {
		return d_weight_volume;
	}

	public void setI_wvu_identifier(int i_wvu_identifier) {
		this.i_wvu_identifier = i_wvu_identifier;
	}
	public int getI_wvu_identifier() {
		return i_wvu_identifier;
	}

	public void setFreightUnit(String freightUnit) {
		// The field FreightUnit starts with a capital letter and the parameter does not, so the
		// unqualified assignment reaches the field only because Java names are case sensitive.
		// Under JavaBeans naming, the property these accessors expose is freightUnit.
		FreightUnit = freightUnit;
	}
	public String getFreightUnit() {
		return FreightUnit;
	}

	/**
	 * These fields are declared after the methods that use them, which Java permits for instance
	 * fields.
	 */
	private double d_weight_volume;
	private int i_wvu_identifier;
	private String FreightUnit;

	public void setNvc_order_number(String nvc_order_number) {
		this.nvc_order_number = nvc_order_number;
	}
	public String getNvc_order_number() {
		return nvc_order_number;
	}

	public void setNvc_send_time(String nvc_send_time) {
		this.nvc_send_time = nvc_send_time;
	}
	public String getNvc_send_time() {
		return nvc_send_time;
	}

	public void setI_contract_trade_order(int i_contract_trade_order) {
		this.i_contract_trade_order = i_contract_trade_order;
	}
	public int getI_contract_trade_order() {
		return i_contract_trade_order;
	}

	public void setI_publication_type(int i_publication_type) {
		this.i_publication_type = i_publication_type;
	}
	public int getI_publication_type() {
		return i_publication_type;
	}
	
	/**
	 * The field has the same name as its element type. In the List type argument the name resolves
	 * to the class, and in the setter's assignment it resolves to this field.
	 */
	private List<AppWaybillSpecificationsInfo> AppWaybillSpecificationsInfo;

	public void setAppWaybillSpecificationsInfo(
			List<AppWaybillSpecificationsInfo> appWaybillSpecificationsInfo) {
		// The caller's list reference is stored, not copied, so later changes to that list show
		// through the getter; null is stored as given.
		AppWaybillSpecificationsInfo = appWaybillSpecificationsInfo;
	}

	public List<AppWaybillSpecificationsInfo> getAppWaybillSpecificationsInfo() {
		return AppWaybillSpecificationsInfo;
	}
}
