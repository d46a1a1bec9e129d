/*
 * Carries another set of position and status values as private fields, each with a getter and
 * setter that store and return the value unchanged. Several fields differ from Locs in name or
 * type. Here gpst and recvt are Strings, the heading is dir rather than direct, and the corrected
 * coordinates come in two pairs, lat_xz/lng_xz and lat_bxz/lng_bxz. Any code moving data between
 * the two classes must map these fields by hand, since nothing here does it.
 */
package com.solranex.ytntocc.Entity;

/**
 * The class name matches java.util.Map, so a file that imports both must write one of them fully
 * qualified.
 */
public class Map {

	private String av;
	private int dir;
	private double dis;
	/**
	 * gpst and recvt hold text, so no parsing or format check happens when they are set.
	 */
	private String gpst;
	private int id;
	private double lat;
	/**
	 * lat_bxz and lng_bxz are set independently of lat_xz and lng_xz; a new instance has all four
	 * at 0.0.
	 */
	private double lat_bxz;
	private double lat_xz;
	private double lng;
	private double lng_bxz;
	private double lng_xz;
	private int oil;
	private int p1;
	private int p2;
	private String photo;
	private String posinfo;
	private String recvt;
	private String state;
	private int temp;
	private String temp1;
	private String temp2;
	private String temp3;
	private String temp4;
	/**
	 * Named totaldistance here but totalDis in Locs, so the accessors are getTotaldistance and
	 * setTotaldistance.
	 */
	private double totaldistance;
	private int veo;
	public void setAv(String av) {
		this.av = av;
	}
	public String getAv() {
		return av;
	}
	public void setDir(int dir) {
		this.dir = dir;
	}
	public int getDir() {
		return dir;
	}
	public void setDis(double dis) {
		this.dis = dis;
	}
	public double getDis() {
		return dis;
	}
	public void setGpst(String gpst) {
		this.gpst = gpst;
	}
	public String getGpst() {
		return gpst;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}
	public void setLat(double lat) {
		this.lat = lat;
	}
	public double getLat() {
		return lat;
	}
	public void setLat_bxz(double lat_bxz) {
		this.lat_bxz = lat_bxz;
	}
	public double getLat_bxz() {
		return lat_bxz;
	}
	public void setLat_xz(double lat_xz) {
		this.lat_xz = lat_xz;
	}
	public double getLat_xz() {
		return lat_xz;
	}
	public void setLng(double lng) {
		this.lng = lng;
	}
	public double getLng() {
		return lng;
	}
	public void setLng_bxz(double lng_bxz) {
		this.lng_bxz = lng_bxz;
	}
	public double getLng_bxz() {
		return lng_bxz;
	}
	public void setLng_xz(double lng_xz) {
		this.lng_xz = lng_xz;
	}
	public double getLng_xz() {
		return lng_xz;
	}
	public void setOil(int oil) {
		this.oil = oil;
	}
	public int getOil() {
		return oil;
	}
	public void setP1(int p1) {
		this.p1 = p1;
	}
	public int getP1() {
		return p1;
	}
	public void setP2(int p2) {
		this.p2 = p2;
	}
	public int getP2() {
		return p2;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPosinfo(String posinfo) {
		this.posinfo = posinfo;
	}
	public String getPosinfo() {
		return posinfo;
	}
	public void setRecvt(String recvt) {
		this.recvt = recvt;
	}
	public String getRecvt() {
		return recvt;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getState() {
		return state;
	}
	public void setTemp(int temp) {
		this.temp = temp;
	}
	public int getTemp() {
		return temp;
	}
	public void setTemp1(String temp1) {
		this.temp1 = temp1;
	}
	public String getTemp1() {
		return temp1;
	}
	public void setTemp2(String temp2) {
		this.temp2 = temp2;
	}
	public String getTemp2() {
		return temp2;
	}
	public void setTemp3(String temp3) {
		this.temp3 = temp3;
	}
	public String getTemp3() {
		return temp3;
	}
	public void setTemp4(String temp4) {
		this.temp4 = temp4;
	}
	public String getTemp4() {
		return temp4;
	}
	public void setTotaldistance(double totaldistance) {
		this.totaldistance = totaldistance;
	}
	public double getTotaldistance() {
		return totaldistance;
	}
	public void setVeo(int veo) {
		this.veo = veo;
	}
	public int getVeo() {
		return veo;
	}
}
