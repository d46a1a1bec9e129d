/*
 * Carries one vehicle dispatch record as plain mutable state: five int identifiers, the vehicle
 * plate, driver name, phone and license number, a dispatch time and a dispatch type. Nothing is
 * computed or validated here; each setter stores its argument and the matching getter returns it,
 * so callers may set the fields in any order.
 */
package com.solranex.ytntocc.Entity;

public class CheckSend {
    /**
     * The int identifier fields default to 0 until set, so a 0 read back cannot be told apart from
     * a field that was never assigned.
     */
    private int i_sc_identifier;
    private int i_tp_identifier;
    private int i_o_identifier;
    private int i_ci_identifier;
    private String nvc_car_plate_number;
    private int i_di_identifier;
    private String nvc_driver_name;
    private String nvc_phone;
    private String nvc_license_number;
    /**
     * The dispatch time is kept as a String, so no parsing or format check happens here; whatever
     * text the caller passes, including null, comes back unchanged.
     */
    private String dt_send_car_time;
    /**
     * Like the identifiers, the type code is a bare int with no range check, and an unset instance
     * reports 0.
     */
    private int i_send_car_type;


    public void setI_sc_identifier(int i_sc_identifier) {
        this.i_sc_identifier = i_sc_identifier;
    }

    public int getI_sc_identifier() {
        return i_sc_identifier;
    }

    public void setI_tp_identifier(int i_tp_identifier) {
        this.i_tp_identifier = i_tp_identifier;
    }

    public int getI_tp_identifier() {
        return i_tp_identifier;
    }

    public void setI_o_identifier(int i_o_identifier) {
        this.i_o_identifier = i_o_identifier;
    }

    public int getI_o_identifier() {
        return i_o_identifier;
    }

    public void setI_ci_identifier(int i_ci_identifier) {
        this.i_ci_identifier = i_ci_identifier;
    }

    public int getI_ci_identifier() {
        return i_ci_identifier;
    }

    public void setNvc_car_plate_number(String nvc_car_plate_number) {
        this.nvc_car_plate_number = nvc_car_plate_number;
    }

    public String getNvc_car_plate_number() {
        return nvc_car_plate_number;
    }

    public void setI_di_identifier(int i_di_identifier) {
        this.i_di_identifier = i_di_identifier;
    }

    public int getI_di_identifier() {
        return i_di_identifier;
    }

    public void setNvc_driver_name(String nvc_driver_name) {
        this.nvc_driver_name = nvc_driver_name;
    }

    public String getNvc_driver_name() {
        return nvc_driver_name;
    }

    public void setNvc_phone(String nvc_phone) {
        this.nvc_phone = nvc_phone;
    }

    public String getNvc_phone() {
        return nvc_phone;
    }

    public void setNvc_license_number(String nvc_license_number) {
        this.nvc_license_number = nvc_license_number;
    }

    public String getNvc_license_number() {
        return nvc_license_number;
    }

    public void setDt_send_car_time(String dt_send_car_time) {
        this.dt_send_car_time = dt_send_car_time;
    }

    public String getDt_send_car_time() {
        return dt_send_car_time;
    }

    public void setI_send_car_type(int i_send_car_type) {
        this.i_send_car_type = i_send_car_type;
    }

    public int getI_send_car_type() {
        return i_send_car_type;
    }
}
