/*
 * Holds the server endpoint URLs as interface constants, built once when the class loads. Each
 * endpoint is the base URL followed by a method name. The base URL and the GPS URL can be
 * overridden through the system properties "ytntocc.url" and "ytntocc.gps", and fall back to the
 * given defaults otherwise.
 */
package com.solranex.ytntocc.base;

public interface BaseConstants {
    /**
     * The default ends with "/", so URL + "Login" forms ".../TrackBrokerApp/Login".
     */
    String URL = System.getProperty("ytntocc.url", "http://203.0.113.10:116/TrackBrokerApp/");
    String GPSAPI = System.getProperty("ytntocc.gps", "http://203.0.113.20:89/gpsonline/GPSAPI");//车辆定位服务
    String Login = URL + "Login";
    String LoginDriver = URL + "LoginDriver";
    String UnloadVehicle = URL + "UnloadVehicle";
    String LoadVehicle = URL + "LoadVehicle";
    String GetMessageList = URL + "GetMessageList";
    String UnloadVehicleList = URL + "UnloadVehicleList";
    String LoadVehicleList = URL + "LoadVehicleList";
    String GetTradeWaybillList = URL + "GetTradeWaybillList";
    String ViewBill = URL + "ViewBill";//查看单据
    String GetFinishWaybillList = URL + "GetFinishWaybillList";
    String GetOrderList = URL + "GetOrderList";//获取货源订单列表
    String GetOrderDetail = URL + "GetOrderDetail";//获取货源订单详情
    String GetCarCode = URL + "GetCarCode";
    String SendCode = URL + "SendCode";
    String GetSendCarList = URL + "GetSendCarList";//查看派车
    String GettSupplyTradeDetail = URL + "GettSupplyTradeDetail";
    String GettSupplyTradeList = URL + "GettSupplyTradeList";
    /**
     * Ends in "?stId=", so the caller appends the id directly to this string.
     */
    String PieceSupplyTradeDetail = URL + "PieceSupplyTradeDetail?stId=";  //零担货源详情
    String GetTransportPlanList = URL + "GetTransportPlanList";//运输计划列表
}
