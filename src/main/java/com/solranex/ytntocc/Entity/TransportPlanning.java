/*
 * Carries one transport plan record as a mutable bean with private fields and paired getters and
 * setters, and it does no validation or computation. It refers to other records only through
 * numeric keys (sender, carrier, unit, lading bill) and through text copies such as the lading
 * bill number and the two party names. Those copies are stored separately from the keys, and this
 * class does not keep the two in step. Start and end time each appear twice as Strings, and the
 * planned and remaining quantities are ints that the caller must maintain.
 */
package com.solranex.ytntocc.Entity;

/**
 * No equals or hashCode is defined, so identity comparison applies, and two plans with the same
 * plan number are still distinct objects.
 */
public class TransportPlanning {

    /**
     * Unset int keys read 0, which callers cannot distinguish from a real key of 0.
     */
    private int i_tp_identifier;   //计划主键
    private int i_sender_identifier;	//发货方主键
    private int i_carrier_identifier;	//承运方主键
    private String nvc_transport_plan_number;	//计划号
    private int i_o_identifier;	//单位主键
    /**
     * The lading bill key and the lading bill number on the next line are set independently, and
     * changing one does not update the other.
     */
    private int i_lb_identifier;	//提单主键
    private String nvc_lading_bill_number;	//提单号
    private int i_package;	//件数
    /**
     * dt_start_time and nvc_start_time are two separate Strings with no conversion between them,
     * so setting one leaves the other null; the same holds for the end-time pair below.
     */
    private String dt_start_time;	//开始时间
    private String nvc_start_time;	//开始时间
    private String dt_end_time;	//结束时间
    private String nvc_end_time;	//结束时间
    /**
     * Vehicle frequency is an int count with no range check, so negative values are accepted.
     */
    private int i_vehicle_frequency;	//车次
    private String nvc_operating_company;	//经营单位
    private String nvc_machine;	//机车车辆
    private String nvc_comment;	//备注
    private String dt_add_time;   //添加时间
    /**
     * State is an unchecked int, and a new plan reads 0.
     */
    private int i_transport_plan_state;	//状态
    /**
     * Planned quantity is a whole-number int, so the caller must round or truncate a fractional
     * figure before setting it; for example, 12.7 cast to int becomes 12.
     */
    private int d_plan_quantity;// 计划重量
    /**
     * Remaining quantity is not reduced here when goods move, so a plan given quantity 100 still
     * reads a remaining value of 0 until the caller sets it.
     */
    private int d_plan_remain_quantity; //计划剩余重量
    private String nvc_supply_originatingaddress;//起点地点
    private String nvc_supply_destinationaddress;  //终点地址
    /**
     * Sender and carrier names are plain text beside the numeric keys above and are not looked up
     * from them.
     */
    private String nvc_ship_name;//发货单位
    private String nvc_receive_name;  //承运单位


    public void setI_tp_identifier(int i_tp_identifier) {
        this.i_tp_identifier = i_tp_identifier;
    }
    public int getI_tp_identifier() {
        return i_tp_identifier;
    }

    public void setI_sender_identifier(int i_sender_identifier) {
        this.i_sender_identifier = i_sender_identifier;
    }
    public int getI_sender_identifier() {
        return i_sender_identifier;
    }

    public void setI_carrier_identifier(int i_carrier_identifier) {
        this.i_carrier_identifier = i_carrier_identifier;
    }
    public int getI_carrier_identifier() {
        return i_carrier_identifier;
    }

    public void setNvc_transport_plan_number(String nvc_transport_plan_number) {
        this.nvc_transport_plan_number = nvc_transport_plan_number;
    }
    public String getNvc_transport_plan_number() {
        return nvc_transport_plan_number;
    }

    public void setI_o_identifier(int i_o_identifier) {
        this.i_o_identifier = i_o_identifier;
    }
    public int getI_o_identifier() {
        return i_o_identifier;
    }

    public void setI_lb_identifier(int i_lb_identifier) {
        this.i_lb_identifier = i_lb_identifier;
    }
    public int getI_lb_identifier() {
        return i_lb_identifier;
    }

    public void setNvc_lading_bill_number(String nvc_lading_bill_number) {
        this.nvc_lading_bill_number = nvc_lading_bill_number;
    }
    public String getNvc_lading_bill_number() {
        return nvc_lading_bill_number;
    }

    public void setI_package(int i_package) {
        this.i_package = i_package;
    }
    public int getI_package() {
        return i_package;
    }

    public void setDt_start_time(String dt_start_time) {
        this.dt_start_time = dt_start_time;
    }
    public String getDt_start_time() {
        return dt_start_time;
    }

    public void setNvc_start_time(String nvc_start_time) {
        this.nvc_start_time = nvc_start_time;
    }
    public String getNvc_start_time() {
        return nvc_start_time;
    }

    public void setDt_end_time(String dt_end_time) {
        this.dt_end_time = dt_end_time;
    }
    public String getDt_end_time() {
        return dt_end_time;
    }

    public void setNvc_end_time(String nvc_end_time) {
        this.nvc_end_time = nvc_end_time;
    }
    public String getNvc_end_time() {
        return nvc_end_time;
    }

    public void setI_vehicle_frequency(int i_vehicle_frequency) {
        this.i_vehicle_frequency = i_vehicle_frequency;
    }
    public int getI_vehicle_frequency() {
        return i_vehicle_frequency;
    }

    public void setNvc_operating_company(String nvc_operating_company) {
        this.nvc_operating_company = nvc_operating_company;
    }
    public String getNvc_operating_company() {
        return nvc_operating_company;
    }

    public void setNvc_machine(String nvc_machine) {
        this.nvc_machine = nvc_machine;
    }
    public String getNvc_machine() {
        return nvc_machine;
    }

    public void setNvc_comment(String nvc_comment) {
        this.nvc_comment = nvc_comment;
    }
    public String getNvc_comment() {
        return nvc_comment;
    }

    public void setDt_add_time(String dt_add_time) {
        this.dt_add_time = dt_add_time;
    }
    public String getDt_add_time() {
        return dt_add_time;
    }
    public void setI_transport_plan_state(int i_transport_plan_state) {
        this.i_transport_plan_state = i_transport_plan_state;
    }
    public int getI_transport_plan_state() {
        return i_transport_plan_state;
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
    public void setNvc_ship_name(String nvc_ship_name) {
        this.nvc_ship_name = nvc_ship_name;
    }
    public String getNvc_ship_name() {
        return nvc_ship_name;
    }

    public void setNvc_receive_name(String nvc_receive_name) {
        this.nvc_receive_name = nvc_receive_name;
    }
    public String getNvc_receive_name() {
        return nvc_receive_name;
    }

    public int getD_plan_quantity() {
        return d_plan_quantity;
    }

    public void setD_plan_quantity(int d_plan_quantity) {
        this.d_plan_quantity = d_plan_quantity;
    }

    public int getD_plan_remain_quantity() {
        return d_plan_remain_quantity;
    }

    /**
     * Any int is accepted, including values above the planned quantity or below zero, and nothing
     * ties it to d_plan_quantity.
     */
    public void setD_plan_remain_quantity(int d_plan_remain_quantity) {
        this.d_plan_remain_quantity = d_plan_remain_quantity;
    }
}
