/*
 * Holds one record of position and status readings as private fields, each reached only through a
 * getter and setter pair that stores and returns the value unchanged, with no checks, conversion
 * or derived values. No constructor is declared. A new instance therefore starts with every int
 * and double at zero and every String at null until a setter runs. Setters may be called in any
 * order and each touches only its own field. The coordinate pairs lat/lng, lat_xz/lng_xz and
 * baidu_lat_xz/baidu_lng_xz stay consistent only if the caller fills both halves.
 */
package com.solranex.ytntocc.Entity;

public class Locs {
	private String av;
	private double distance;
	private int direct;
	private String state;
	private int recvtime;
	private String mobile;
	private String name;
	/**
	 * gpstime and recvtime are int here, while the Map class keeps its gpst and recvt as String,
	 * so copying between the two classes needs an explicit conversion.
	 */
	private int gpstime;
	private double lng;
	private double lat;
	private double lng_xz;
	private double lat_xz;
	private int speed;
	private int id;
	private double baidu_lng_xz;
	private double baidu_lat_xz;
	private int vhcofflinemin;
	private String info;
	private double totalDis;
	private int stopDefDis;
	/**
	 * stopDefLat and stopDefLng are int while lat and lng are double, so a caller storing a
	 * coordinate here must convert it, and a cast such as (int) 31.97 keeps only 31.
	 */
	private int stopDefLat;
	private int stopDefLng;
	private int oil;  
	/**
	 * temp is an int while temp1 to temp4 are Strings, so they cannot be copied into one another
	 * without conversion despite the shared prefix.
	 */
	private int temp;
	private String temp1;
	private String temp2;
	private String temp3;
	private String temp4;
	
	private int oilMN1;  
	private int oilMN2;

	public void setStopDefLat(int stopDefLat) {
		this.stopDefLat = stopDefLat;
	}
	public int getStopDefLat() {
		return stopDefLat;
	}

	public void setBaidu_lat_xz(double baidu_lat_xz) {
		this.baidu_lat_xz = baidu_lat_xz;
	}
	public double getBaidu_lat_xz() {
		return baidu_lat_xz;
	}

	/**
	 * The parameter is named differently from the field, which is why the assignment needs no this
	 * qualifier; renaming the parameter to lng_xz would turn the line into a self-assignment and
	 * leave the field unchanged.
	 */
	public void setLng_xz(double lngXz) {
		lng_xz = lngXz;
	}
	public double getLng_xz() {
		return lng_xz;
	}

	public void setStopDefLng(int stopDefLng) {
		this.stopDefLng = stopDefLng;
	}
	public int getStopDefLng() {
		return stopDefLng;
	}
	public void setOilMN2(int oilMN2) {
		this.oilMN2 = oilMN2;
	}
	public int getOilMN2() {
		return oilMN2;
	}
	public void setOilMN1(int oilMN1) {
		this.oilMN1 = oilMN1;
	}
	public int getOilMN1() {
		return oilMN1;
	}
	public void setTemp1(String temp1) {
		this.temp1 = temp1;
	}
	public String getTemp1() {
		return temp1;
	}
	public void setTemp4(String temp4) {
		this.temp4 = temp4;
	}
	public String getTemp4() {
		return temp4;
	}
	
	public void setInfo(String info) {
		this.info = info;
	}
	public String getInfo() {
		return info;
	}
	/**
	 * Same unqualified assignment as setLng_xz; the parameter name must stay different from
	 * baidu_lng_xz.
	 */
	public void setBaidu_lng_xz(double baiduLngXz) {
		baidu_lng_xz = baiduLngXz;
	}
	public double getBaidu_lng_xz() {
		return baidu_lng_xz;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}
	public void setGpstime(int gpstime) {
		this.gpstime = gpstime;
	}
	public int getGpstime() {
		return gpstime;
	}
	public void setTemp2(String temp2) {
		this.temp2 = temp2;
	}
	public String getTemp2() {
		return temp2;
	}
	public void setVhcofflinemin(int vhcofflinemin) {
		this.vhcofflinemin = vhcofflinemin;
	}
	public int getVhcofflinemin() {
		return vhcofflinemin;
	}
	public void setTotalDis(double totalDis) {
		this.totalDis = totalDis;
	}
	public double getTotalDis() {
		return totalDis;
	}
	public void setOil(int oil) {
		this.oil = oil;
	}
	public int getOil() {
		return oil;
	}
	public void setTemp(int temp) {
		this.temp = temp;
	}
	public int getTemp() {
		return temp;
	}
	public void setRecvtime(int recvtime) {
		this.recvtime = recvtime;
	}
	public int getRecvtime() {
		return recvtime;
	}
	public void setDirect(int direct) {
		this.direct = direct;
	}
	public int getDirect() {
		return direct;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getMobile() {
		return mobile;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getState() {
		return state;
	}
	public void setLng(double lng) {
		this.lng = lng;
	}
	public double getLng() {
		return lng;
	}
	public void setAv(String av) {
		this.av = av;
	}
	public String getAv() {
		return av;
	}
	public void setStopDefDis(int stopDefDis) {
		this.stopDefDis = stopDefDis;
	}
	public int getStopDefDis() {
		return stopDefDis;
	}
	public void setSpeed(int speed) {
		this.speed = speed;
	}
	public int getSpeed() {
		return speed;
	}
	/**
	 * Same rule as setLng_xz: the parameter must not be named lat_xz, or the field is never
	 * written.
	 */
	public void setLat_xz(double latXz) {
		lat_xz = latXz;
	}
	public double getLat_xz() {
		return lat_xz;
	}
	public void setTemp3(String temp3) {
		this.temp3 = temp3;
	}
	public String getTemp3() {
		return temp3;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public double getDistance() {
		return distance;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public double getLat() {
		return lat;
	}
}
