/*
 * Holds one order summary as seven Strings and one int, with only direct getters and setters and
 * no derived values; its field set matches InTransit exactly.
 */
package com.solranex.ytntocc.Entity;

public class Finished {
    /**
     * Unlike the int order identifiers in CheckSend and Forloading, this one is a String, so it is
     * stored and returned with no numeric conversion.
     */
    private String i_o_identifier;
    private String nvc_sender_name;
    private String nvc_goods_name;
    /**
     * Weight or volume is kept as text beside an int unit identifier and a separate freight unit
     * string; nothing here checks that the amount and its units agree.
     */
    private String d_weight_volume;
    private int i_wvu_identifier;
    private String FreightUnit;
    private String nvc_order_number;
    private String nvc_send_time;


    public String getI_o_identifier() {
        return i_o_identifier;
    }

    public void setI_o_identifier(String i_o_identifier) {
        this.i_o_identifier = i_o_identifier;
    }

    public String getNvc_sender_name() {
        return nvc_sender_name;
    }

    public void setNvc_sender_name(String nvc_sender_name) {
        this.nvc_sender_name = nvc_sender_name;
    }

    public String getNvc_goods_name() {
        return nvc_goods_name;
    }

    public void setNvc_goods_name(String nvc_goods_name) {
        this.nvc_goods_name = nvc_goods_name;
    }

    public String getD_weight_volume() {
        return d_weight_volume;
    }

    public void setD_weight_volume(String d_weight_volume) {
        this.d_weight_volume = d_weight_volume;
    }

    public int getI_wvu_identifier() {
        return i_wvu_identifier;
    }

    public void setI_wvu_identifier(int i_wvu_identifier) {
        this.i_wvu_identifier = i_wvu_identifier;
    }

    public String getFreightUnit() {
        return FreightUnit;
    }

    public void setFreightUnit(String freightUnit) {
        FreightUnit = freightUnit;
    }

    public String getNvc_order_number() {
        return nvc_order_number;
    }

    public void setNvc_order_number(String nvc_order_number) {
        this.nvc_order_number = nvc_order_number;
    }

    public String getNvc_send_time() {
        return nvc_send_time;
    }

    public void setNvc_send_time(String nvc_send_time) {
        this.nvc_send_time = nvc_send_time;
    }
}
