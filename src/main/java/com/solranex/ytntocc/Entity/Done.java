/*
 * Gathers the details of one waybill into a single mutable bean: its identifier and number, driver
 * and vehicle, the order, transport plan and lading bill it belongs to, the goods and package,
 * origin and destination, load and unload weights, start and end times, state codes, a contract
 * number and a list of specification lines. Every accessor only stores or returns its own field,
 * so no value is derived from another and setters may be called in any order.
 */
package com.solranex.ytntocc.Entity;

import java.util.List;

public class Done {
    /**
     * Int fields such as this identifier, the package count, the waybill state and the publication
     * type read 0 until set, while String fields read null.
     */
    private int i_ctw_identifier;
    private String nvc_waybill_number;

    private String nvc_driver_name;
    private String nvc_car_plate_number;
    private String nvc_phone;

    private String nvc_order_number;
    private String nvc_transport_plan_number;

    private String nvc_lading_bill_number;
    private String nvc_commodity_name;
    /**
     * The package is held twice, as text here and as an int count on the next line; the two are
     * set separately and nothing keeps them in step.
     */
    private String nvc_package;
    private int i_package;
    private String nvc_supply_originatingaddress;
    private String nvc_supply_destinationaddress;

    /**
     * All six weight fields are Strings rather than numbers, so this class does no parsing,
     * rounding or unit handling on them.
     */
    private String d_load_tare_weight;		//皮重

    private String d_load_cross_weight;	//毛重

    /**
     * The net weight is stored as given and never computed: setting tare to "15.2" and gross to
     * "45.7" leaves net null until its own setter is called with, say, "30.5".
     */
    private String d_load_net_weight;	//净重

    private String d_unload_tare_weight;        //卸车皮重

    private String d_unload_cross_weight;       //卸车毛重

    /**
     * Unload weights are kept apart from load weights, so any difference between the two shows
     * only by comparing the strings a caller supplied.
     */
    private String d_unload_net_weight;     //卸车净重

    /**
     * Start and end times are plain Strings with no ordering check, so an end time earlier than
     * the start is stored as it is.
     */
    private String nvc_start_time;
    private String nvc_end_time;
    private int i_waybill_state;
    private int i_publication_type;

    private String nvc_contract_number;
    /**
     * The field has the same name as its element type; the accessors below write that type with
     * its full package name.
     */
    private List<AppWaybillSpecificationsInfo> AppWaybillSpecificationsInfo;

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

    public void setD_load_tare_weight(String d_load_tare_weight) {
        this.d_load_tare_weight = d_load_tare_weight;
    }

    public String getD_load_tare_weight() {
        return d_load_tare_weight;
    }

    public void setD_load_cross_weight(String d_load_cross_weight) {
        this.d_load_cross_weight = d_load_cross_weight;
    }

    public String getD_load_cross_weight() {
        return d_load_cross_weight;
    }

    public void setD_load_net_weight(String d_load_net_weight) {
        this.d_load_net_weight = d_load_net_weight;
    }

    public String getD_load_net_weight() {
        return d_load_net_weight;
    }

    public void setD_unload_tare_weight(String d_unload_tare_weight) {
        this.d_unload_tare_weight = d_unload_tare_weight;
    }

    public String getD_unload_tare_weight() {
        return d_unload_tare_weight;
    }

    public void setD_unload_cross_weight(String d_unload_cross_weight) {
        this.d_unload_cross_weight = d_unload_cross_weight;
    }

    public String getD_unload_cross_weight() {
        return d_unload_cross_weight;
    }

    public void setD_unload_net_weight(String d_unload_net_weight) {
        this.d_unload_net_weight = d_unload_net_weight;
    }

    public String getD_unload_net_weight() {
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

    public String getNvc_start_time() {
        return nvc_start_time;
    }

    public void setNvc_start_time(String nvc_start_time) {
        this.nvc_start_time = nvc_start_time;
    }

    public String getNvc_end_time() {
        return nvc_end_time;
    }

    public void setNvc_end_time(String nvc_end_time) {
        this.nvc_end_time = nvc_end_time;
    }

    public int getI_waybill_state() {
        return i_waybill_state;
    }

    public void setI_waybill_state(int i_waybill_state) {
        this.i_waybill_state = i_waybill_state;
    }

    public int getI_publication_type() {
        return i_publication_type;
    }

    public void setI_publication_type(int i_publication_type) {
        this.i_publication_type = i_publication_type;
    }

    public String getNvc_contract_number() {
        return nvc_contract_number;
    }

    public void setNvc_contract_number(String nvc_contract_number) {
        this.nvc_contract_number = nvc_contract_number;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds or removes lines through it
     * changes this waybill's lines too; it is null until set.
     */
    public List<com.solranex.ytntocc.Entity.AppWaybillSpecificationsInfo> getAppWaybillSpecificationsInfo() {
        return AppWaybillSpecificationsInfo;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later changes the caller
     * makes to that list show up through the getter.
     */
    public void setAppWaybillSpecificationsInfo(List<com.solranex.ytntocc.Entity.AppWaybillSpecificationsInfo> appWaybillSpecificationsInfo) {
        AppWaybillSpecificationsInfo = appWaybillSpecificationsInfo;
    }
}
