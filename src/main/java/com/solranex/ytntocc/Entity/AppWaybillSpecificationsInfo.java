package com.solranex.ytntocc.Entity;

/**
 * Plain holder for one specification line of a waybill. The weight is a double; every other
 * numeric field is an int, so fractional freight or dimension values cannot be stored here without
 * being truncated by whoever sets them.
 */
public class AppWaybillSpecificationsInfo {
    private String nvc_specifications;
    private int d_freight;
    private String nvc_freight_unit;
    /**
     * The three size fields and the weight field are stored as given; no unit and no check for
     * zero or negative values is applied in this class.
     */
    private int d_long;
    private int d_wide;
    private int d_high;
    private int i_number;
    private double d_weight;

    public void setNvc_specifications(String nvc_specifications) {
        this.nvc_specifications = nvc_specifications;
    }

    public String getNvc_specifications() {
        return nvc_specifications;
    }

    public void setD_freight(int d_freight) {
        this.d_freight = d_freight;
    }

    public int getD_freight() {
        return d_freight;
    }

    public void setNvc_freight_unit(String nvc_freight_unit) {
        this.nvc_freight_unit = nvc_freight_unit;
    }

    public String getNvc_freight_unit() {
        return nvc_freight_unit;
    }

    public void setD_long(int d_long) {
        this.d_long = d_long;
    }

    public int getD_long() {
        return d_long;
    }

    public void setD_wide(int d_wide) {
        this.d_wide = d_wide;
    }

    public int getD_wide() {
        return d_wide;
    }

    public void setD_high(int d_high) {
        this.d_high = d_high;
    }

    public int getD_high() {
        return d_high;
    }

    public void setI_number(int i_number) {
        this.i_number = i_number;
    }

    public int getI_number() {
        return i_number;
    }

    public void setD_weight(double d_weight) {
        this.d_weight = d_weight;
    }

    public double getD_weight() {
        return d_weight;
    }
}
