/*
 * Holds the full detail of one order as private fields with getters and setters that store and
 * return values unchanged. Sender, receiver and carrier each have their own name, contact and
 * address fields. Goods, weight or volume with its unit, send time and a list of
 * AppWaybillSpecificationsInfo entries are also kept. Many fields repeat those of Order, but
 * i_o_identifier is an int here. Nothing ties related fields together, so each must be filled
 * separately.
 */
package com.solranex.ytntocc.Entity;

import java.util.List;

public class OrderDetail {

	/**
	 * Stored as an int, unlike the String of the same name in Order; it starts at 0 on a new
	 * instance.
	 */
	private int i_o_identifier;
	private String nvc_order_number;
	private String nvc_sender_name;
	private String nvc_sender_contact;
	private String nvc_sender_mobile;
	private String nvc_sender_detailAddress;
	/**
	 * nvc_supply_originatingaddress and nvc_supply_destinationaddress, the latter declared further
	 * down, are separate from the sender and carrier detail addresses, and each is set
	 * independently.
	 */
	private String nvc_supply_originatingaddress;
	/**
	 * The receiver fields are spelled nvc_receive_name but nvc_receiver_phone, so accessor names
	 * must be typed exactly as declared.
	 */
	private String nvc_receive_name;
	private String nvc_receiver_phone;
	private String nvc_address;
	private String nvc_carrier_name;
	private String nvc_carrier_contact;
	private String nvc_carrier_mobile;
	private String nvc_carrier_detailAddress;
	private String nvc_goods_name;
	/**
	 * d_weight_volume is a double and i_wvu_identifier an int. Nothing here links the number to
	 * its unit, so callers must read both together.
	 */
	private double d_weight_volume;
	private int i_wvu_identifier;
	/**
	 * The capitalised field is written without this in its setter because the parameter
	 * freightUnit differs in case. JavaBeans naming exposes it as the property freightUnit.
	 */
	private String FreightUnit;
	private String nvc_send_time;

	public void setI_o_identifier(int i_o_identifier) {
		this.i_o_identifier = i_o_identifier;
	}
	public int getI_o_identifier() {
		return i_o_identifier;
	}

	public void setNvc_order_number(String nvc_order_number) {
		this.nvc_order_number = nvc_order_number;
	}
	public String getNvc_order_number() {
		return nvc_order_number;
	}

	public void setNvc_sender_name(String nvc_sender_name) {
		this.nvc_sender_name = nvc_sender_name;
	}
	public String getNvc_sender_name() {
		return nvc_sender_name;
	}

	public void setNvc_sender_contact(String nvc_sender_contact) {
		this.nvc_sender_contact = nvc_sender_contact;
	}
	public String getNvc_sender_contact() {
		return nvc_sender_contact;
	}

	public void setNvc_sender_mobile(String nvc_sender_mobile) {
		this.nvc_sender_mobile = nvc_sender_mobile;
	}
	public String getNvc_sender_mobile() {
		return nvc_sender_mobile;
	}

	public void setNvc_sender_detailAddress(String nvc_sender_detailAddress) {
		this.nvc_sender_detailAddress = nvc_sender_detailAddress;
	}
	public String getNvc_sender_detailAddress() {
		return nvc_sender_detailAddress;
	}

	public void setNvc_supply_originatingaddress(String nvc_supply_originatingaddress) {
		this.nvc_supply_originatingaddress = nvc_supply_originatingaddress;
	}
	public String getNvc_supply_originatingaddress() {
		return nvc_supply_originatingaddress;
	}

	public void setNvc_receive_name(String nvc_receive_name) {
		this.nvc_receive_name = nvc_receive_name;
	}
	public String getNvc_receive_name() {
		return nvc_receive_name;
	}

	public void setNvc_receiver_phone(String nvc_receiver_phone) {
		this.nvc_receiver_phone = nvc_receiver_phone;
	}
	public String getNvc_receiver_phone() {
		return nvc_receiver_phone;
	}

	public void setNvc_address(String nvc_address) {
		this.nvc_address = nvc_address;
	}
	public String getNvc_address() {
		return nvc_address;
	}

	public void setNvc_carrier_name(String nvc_carrier_name) {
		this.nvc_carrier_name = nvc_carrier_name;
	}
	public String getNvc_carrier_name() {
		return nvc_carrier_name;
	}

	public void setNvc_carrier_contact(String nvc_carrier_contact) {
		this.nvc_carrier_contact = nvc_carrier_contact;
	}
	public String getNvc_carrier_contact() {
		return nvc_carrier_contact;
	}

	public void setNvc_carrier_mobile(String nvc_carrier_mobile) {
		this.nvc_carrier_mobile = nvc_carrier_mobile;
	}
	public String getNvc_carrier_mobile() {
		return nvc_carrier_mobile;
	}

	public void setNvc_carrier_detailAddress(String nvc_carrier_detailAddress) {
		this.nvc_carrier_detailAddress = nvc_carrier_detailAddress;
	}
	public String getNvc_carrier_detailAddress() {
		return nvc_carrier_detailAddress;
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
		FreightUnit = freightUnit;
	}
	public String getFreightUnit() {
		return FreightUnit;
	}

	public void setNvc_send_time(String nvc_send_time) {
		this.nvc_send_time = nvc_send_time;
	}
	public String getNvc_send_time() {
		return nvc_send_time;
	}

	/**
	 * Declared after the earlier accessors, which Java allows for instance fields.
	 */
	private String nvc_supply_destinationaddress;

	public void setNvc_supply_destinationaddress(
			String nvc_supply_destinationaddress) {
		this.nvc_supply_destinationaddress = nvc_supply_destinationaddress;
	}
	public String getNvc_supply_destinationaddress() {
		return nvc_supply_destinationaddress;
	}
	
	/**
	 * Also present in Order as an int; no range of values is enforced here and a new instance
	 * holds 0.
	 */
	private int i_publication_type;

	public int getI_publication_type() {
		return i_publication_type;
	}
	public void setI_publication_type(int i_publication_type) {
		this.i_publication_type = i_publication_type;
	}
	
	/**
	 * The field shares its name with its element type. Java resolves the name as the class in type
	 * positions and as this field in the setter's assignment.
	 */
	private List<AppWaybillSpecificationsInfo> AppWaybillSpecificationsInfo;

	public List<AppWaybillSpecificationsInfo> getAppWaybillSpecificationsInfo() {
		return AppWaybillSpecificationsInfo;
	}
	/**
	 * The list reference is kept as passed, without a copy, so later changes made through the
	 * caller's list are seen by the getter; null is stored as given.
	 */
	public void setAppWaybillSpecificationsInfo(List<AppWaybillSpecificationsInfo> appWaybillSpecificationsInfo) {
		AppWaybillSpecificationsInfo = appWaybillSpecificationsInfo;
	}
}
