/*
 * Describes one transport plan awaiting loading as a flat mutable bean: plan, sender, carrier,
 * order and lading bill identifiers, planned and remaining quantities, start, end and added times,
 * vehicle frequency, operating company, machine, comment, origin and destination addresses, ship
 * and receive names, a publication type, order number, goods name and package. Every accessor only
 * stores or returns its own field, so no value is computed from another and setters may run in any
 * order.
 */
package com.solranex.ytntocc.Entity;

public class Forloading {
    /**
     * The int identifier and count fields default to 0 until set, so a 0 read back may mean the
     * setter was never called.
     */
    private int i_tp_identifier;
    private int i_sender_identifier;
    private int i_carrier_identifier;
    private String nvc_transport_plan_number;
    private int i_o_identifier;
    private int i_lb_identifier;
    private String nvc_lading_bill_number;
    /**
     * Package appears twice, as an int count here and as text in nvc_package further down; each
     * has its own setter and they are not kept in step.
     */
    private int i_package;
    /**
     * The plan state code is an int with no range or transition checks, so any value can be set in
     * any order.
     */
    private int i_transport_plan_state;

    /**
     * Plan and remaining quantities are independent doubles: setting plan quantity to 100.0 and
     * then remaining to 40.0 stores both as given, and nothing here recomputes or bounds the
     * remaining amount.
     */
    private double d_plan_quantity;
    private double d_plan_remain_quantity;
    /**
     * Start and end times each exist in two String forms, dt_ and nvc_; setting one form leaves
     * the other untouched, so callers that read both must set both.
     */
    private String dt_start_time;
    private String nvc_start_time;
    private String dt_end_time;
    private String nvc_end_time;

    /**
     * Vehicle frequency is a bare int with no range check, so negative values are stored as given.
     */
    private int i_vehicle_frequency;
    private String nvc_operating_company;
    private String nvc_machine;
    private String nvc_comment;
    /**
     * The added time is also a String, so no parsing or format check is done.
     */
    private String dt_add_time;

    private String nvc_supply_originatingaddress;
    private String nvc_supply_destinationaddress;
    private String nvc_ship_name;
    private String nvc_receive_name;

    /**
     * The field begins with an uppercase I, yet its accessors are named getI_publication_type and
     * setI_publication_type, in the same style as the lowercase-named fields of the other classes.
     */
    private int I_publication_type;//发货方式
    private String nvc_order_number;

    private String nvc_goods_name;
    private String nvc_package;

    /**
     * Returns the publication type code as stored; it is 0 until the setter is called, and no
     * range of codes is enforced.
     */
    public int getI_publication_type() {
        return I_publication_type;
    }

    public void setI_publication_type(int i_publication_type) {
        // The parameter name differs from the field only in the case of its first letter, so the
        // assignment reaches the field without this.
        I_publication_type = i_publication_type;
    }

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

    public void setD_plan_quantity(double d_plan_quantity) {
        this.d_plan_quantity = d_plan_quantity;
    }

    public double getD_plan_quantity() {
        return d_plan_quantity;
    }

    public void setD_plan_remain_quantity(double d_plan_remain_quantity) {
        this.d_plan_remain_quantity = d_plan_remain_quantity;
    }

    public double getD_plan_remain_quantity() {
        return d_plan_remain_quantity;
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

    public void setNvc_order_number(String nvc_order_number) {
        this.nvc_order_number = nvc_order_number;
    }

    public String getNvc_order_number() {
        return nvc_order_number;
    }
    public void setNvc_goods_name(String nvc_goods_name) {
        this.nvc_goods_name = nvc_goods_name;
    }

    public String getNvc_goods_name() {
        return nvc_goods_name;
    }

    public void setNvc_package(String nvc_package) {
        this.nvc_package = nvc_package;
    }

    public String getNvc_package() {
        return nvc_package;
    }
}
