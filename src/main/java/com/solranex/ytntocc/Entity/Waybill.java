/*
 * Represents one waybill as a serializable mutable bean, with private fields each exposed through
 * a getter and setter and no logic between them. Its field names match those of ToUnload in the
 * same package, but its six weight fields are ints, so weights here are whole numbers that can be
 * added or compared directly. It has no publication-type field. Fields start at 0 or null until
 * set.
 */
package com.solranex.ytntocc.Entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives the stream version from the class shape, and
 * adding, removing or retyping a field makes previously serialized waybills fail to read back.
 */
public class Waybill implements Serializable {

    /**
     * The key defaults to 0 on construction, the same value an unset key would show.
     */
    private int i_ctw_identifier;   //主键
    private String nvc_waybill_number;  //运单号
    private String nvc_driver_name;  //司机名称
    private String nvc_car_plate_number;//车牌号
    private String nvc_phone;//手机号
    private String nvc_order_number;//订单号
    private String nvc_transport_plan_number;  //计划号
    private String nvc_commodity_name;  //品名
    /**
     * Piece count is an int and reads 0 until set.
     */
    private int i_package;  //件数
    private String nvc_supply_originatingaddress;//起点地点
    private String nvc_supply_destinationaddress;  //终点地址
    /**
     * Weights are ints, so a reading such as 12.5 cannot be stored, and the caller must round or
     * scale it first.
     */
    private int d_load_tare_weight;  //装货车皮重
    private int d_load_cross_weight;//装货毛重
    /**
     * Net weight is independent of gross and tare, so setting gross 30 and tare 10 leaves net at 0
     * until the caller sets it to 20.
     */
    private int d_load_net_weight; //装货净重
    /**
     * The unloading weights form a separate triple, and nothing here compares them with the
     * loading weights; any difference must be worked out by the caller, for example load net 20
     * minus unload net 19 gives 1.
     */
    private int d_unload_tare_weight;  //卸货车皮重
    private int d_unload_cross_weight;//卸货毛重
    private int d_unload_net_weight; //卸货净重
    private String nvc_lading_bill_number ;  //提单号
    private String nvc_package ;//包装
    /**
     * Times are free text, with no order check between start and end.
     */
    private String nvc_start_time;  //开始时间
    private String nvc_end_time; //结束时间
    /**
     * State is an unchecked int, and a fresh waybill reads 0.
     */
    private int i_waybill_state; //运单状态


    public void setI_ctw_identifier(int i_ctw_identifier) {
        this.i_ctw_identifier = i_ctw_identifier;
    }
    public int getI_ctw_identifier() {
        return i_ctw_identifier;
    }

    public void setNvc_waybill_number(String nvc_waybill_number) {
        this.nvc_waybill_number = nvc_waybill_number;
    }
    public String getNvc_waybill_number() {
        return nvc_waybill_number;
    }

    public void setNvc_driver_name(String nvc_driver_name) {
        this.nvc_driver_name = nvc_driver_name;
    }
    public String getNvc_driver_name() {
        return nvc_driver_name;
    }

    public void setNvc_car_plate_number(String nvc_car_plate_number) {
        this.nvc_car_plate_number = nvc_car_plate_number;
    }
    public String getNvc_car_plate_number() {
        return nvc_car_plate_number;
    }

    public void setNvc_phone(String nvc_phone) {
        this.nvc_phone = nvc_phone;
    }
    public String getNvc_phone() {
        return nvc_phone;
    }

    public void setNvc_order_number(String nvc_order_number) {
        this.nvc_order_number = nvc_order_number;
    }
    public String getNvc_order_number() {
        return nvc_order_number;
    }

    public void setNvc_transport_plan_number(String nvc_transport_plan_number) {
        this.nvc_transport_plan_number = nvc_transport_plan_number;
    }
    public String getNvc_transport_plan_number() {
        return nvc_transport_plan_number;
    }

    public void setNvc_commodity_name(String nvc_commodity_name) {
        this.nvc_commodity_name = nvc_commodity_name;
    }
    public String getNvc_commodity_name() {
        return nvc_commodity_name;
    }

    public void setI_package(int i_package) {
        this.i_package = i_package;
    }
    public int getI_package() {
        return i_package;
    }

    public void setNvc_supply_originatingaddress(String nvc_supply_originatingaddress) {
        this.nvc_supply_originatingaddress = nvc_supply_originatingaddress;
    }
    public String getNvc_supply_originatingaddress() {
        return nvc_supply_originatingaddress;
    }

    public void setNvc_supply_destinationaddress(String nvc_supply_destinationaddress) {
        this.nvc_supply_destinationaddress = nvc_supply_destinationaddress;
    }
    public String getNvc_supply_destinationaddress() {
        return nvc_supply_destinationaddress;
    }

    public void setD_load_tare_weight(int d_load_tare_weight) {
        this.d_load_tare_weight = d_load_tare_weight;
    }
    public int getD_load_tare_weight() {
        return d_load_tare_weight;
    }

    public void setD_load_cross_weight(int d_load_cross_weight) {
        this.d_load_cross_weight = d_load_cross_weight;
    }
    public int getD_load_cross_weight() {
        return d_load_cross_weight;
    }

    public void setD_load_net_weight(int d_load_net_weight) {
        this.d_load_net_weight = d_load_net_weight;
    }
    public int getD_load_net_weight() {
        return d_load_net_weight;
    }

    public void setD_unload_tare_weight(int d_unload_tare_weight) {
        this.d_unload_tare_weight = d_unload_tare_weight;
    }
    public int getD_unload_tare_weight() {
        return d_unload_tare_weight;
    }

    public void setD_unload_cross_weight(int d_unload_cross_weight) {
        this.d_unload_cross_weight = d_unload_cross_weight;
    }
    public int getD_unload_cross_weight() {
        return d_unload_cross_weight;
    }

    public void setD_unload_net_weight(int d_unload_net_weight) {
        this.d_unload_net_weight = d_unload_net_weight;
    }
    public int getD_unload_net_weight() {
        return d_unload_net_weight;
    }

    public void setNvc_lading_bill_number(String nvc_lading_bill_number) {
        this.nvc_lading_bill_number = nvc_lading_bill_number;
    }
    public String getNvc_lading_bill_number() {
        return nvc_lading_bill_number;
    }

    public void setNvc_package(String nvc_package) {
        this.nvc_package = nvc_package;
    }
    public String getNvc_package() {
        return nvc_package;
    }

    public void setNvc_start_time(String nvc_start_time) {
        this.nvc_start_time = nvc_start_time;
    }
    public String getNvc_start_time() {
        return nvc_start_time;
    }

    public void setNvc_end_time(String nvc_end_time) {
        this.nvc_end_time = nvc_end_time;
    }
    public String getNvc_end_time() {
        return nvc_end_time;
    }

    public int getI_waybill_state() {
        return i_waybill_state;
    }

    public void setI_waybill_state(int i_waybill_state) {
        this.i_waybill_state = i_waybill_state;
    }
}
