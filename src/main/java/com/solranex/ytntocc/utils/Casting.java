/*
 * Maps integer codes to display labels: unit code 1 gives 吨 and any other value 方; plan state 1
 * gives 待派车 and any other value 已派车.
 */
package com.solranex.ytntocc.utils;

public class Casting {
    /**
     * 单位
     */
    public static String getUnit(int int_unit) {
        String unit;
        if (int_unit == 1) {
            unit = "吨";
        } else {
            unit = "方";
        }
        return unit;
    }
    public static String transport_plan_state(int i) {
        String transport_plan_state;
        if (i == 1) {
           transport_plan_state="待派车";
        } else {
            transport_plan_state="已派车";
        }
        return transport_plan_state;
    }
}
