/*
 * Shows a vehicle on a Baidu map, looked up by the plate number passed in the intent. The plate is
 * first posted to the server to obtain the vehicle's vid and vKey. Once both arrive, a
 * handler-driven runnable polls the GPS service every two minutes and redraws a single marker at
 * the latest position. Picking a start and end time and tapping search instead fetches the track
 * for that window and draws it as a polyline. From then on the isSearch flag stops the polling, so
 * the track stays on screen. The map view's lifecycle calls are forwarded from the activity's own
 * callbacks.
 */
package com.solranex.ytntocc;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.solranex.ytntocc.Entity.Map;
import com.solranex.ytntocc.base.BaseApplication;
import com.solranex.ytntocc.base.BaseConstants;
import com.solranex.ytntocc.utils.CustomDatePicker;
import com.solranex.ytntocc.utils.CustomToast;
import com.solranex.ytntocc.utils.Timber;
import com.solranex.ytntocc.utils.Xutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MapActivity extends AppCompatActivity {
    private ImageView img_Return,img_Search;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private TextView tv_StartTime,tv_EndTime,tv_Waybill_number,tv_Name,tv_TEL,tv_OrderNumber;
    private String plateNumber;
    /**
     * Vehicle identifier and key from GetCarCode; both stay null until that request succeeds, and
     * both the location and history URLs embed them.
     */
    private String vid,vKey;
    /**
     * Points of the last drawn track; cleared and refilled on each successful history search.
     */
    private List<LatLng> SearchlatLngs = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Set true once a track is drawn; the runnable checks it before every poll, and no shown code
     * sets it back to false.
     */
    private boolean isSearch;
    /**
     * Polling loop: each run first reschedules itself 120000 ms (two minutes) ahead, then fetches
     * the position. When isSearch is true it neither fetches nor reschedules, so the loop ends and
     * loadLocation's map clear cannot wipe the drawn track.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isSearch){
                handler.postDelayed(this,120000);
                loadLocation();
            }
        }
    };
    private SimpleDateFormat sdf;
    private CustomDatePicker startTimePicker,endTimePicker;
    /**
     * Minute-precision time text taken once in initDatePicker and handed to both pickers when they
     * open; it does not advance while the activity stays open.
     */
    private String now;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        BaseApplication.instance.addActivity(this);
        mMapView = (MapView) findViewById(R.id.bmapView);
        img_Return = (ImageView) findViewById(R.id.img_Return);
        img_Search = (ImageView) findViewById(R.id.img_Search);
        tv_StartTime = (TextView) findViewById(R.id.tv_StartTime);
        tv_EndTime = (TextView) findViewById(R.id.tv_EndTime);
        tv_Waybill_number = (TextView) findViewById(R.id.tv_Waybill_number);
        tv_Name = (TextView) findViewById(R.id.tv_Name);
        tv_TEL = (TextView) findViewById(R.id.tv_TEL);
        tv_OrderNumber = (TextView) findViewById(R.id.tv_OrderNumber);
        mBaiduMap = mMapView.getMap();
        // 不显示缩放按钮
        mMapView.showZoomControls(false);
        // 不显示比例尺
        mMapView.showScaleControl(false);
        plateNumber = getIntent().getStringExtra("plateNumber");
        // Starts the asynchronous vehicle lookup; polling begins only from its callback, not here.
        GetCarCode();
        tv_StartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker.show(now);
            }
        });
        tv_EndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endTimePicker.show(now);
            }
        });
        img_Search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: vehicle credentials first, then each time label. A label
                // still equal to its literal prompt text means no time was picked, because only
                // the picker callbacks overwrite it.
                if (TextUtils.isEmpty(vid)||TextUtils.isEmpty(vKey)){
                    CustomToast.showToast("获取车辆信息失败");
                }else if (tv_StartTime.getText().toString().equals("开始时间")){
                    CustomToast.showToast("请选择开始时间");
                }else if (tv_EndTime.getText().toString().equals("结束时间")){
                    CustomToast.showToast("请选择结束时间");
                }else {
                    loadHistory();
                }
            }
        });
        img_Return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initDatePicker();
    }
    private void initDatePicker(){
        // Picker results follow this minute-precision pattern, which is why loadHistory appends
        // ":00" before getTime parses them with a seconds field.
        sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        now = sdf.format(new Date());
        startTimePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tv_StartTime.setText(time);
            }
        }, "2010-01-01 00:00:00", now);
        startTimePicker.showSpecificTime(true); // 显示时和分
        startTimePicker.setIsLoop(true); // 允许循环滚动

        endTimePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tv_EndTime.setText(time);
            }
        }, "2010-01-01 00:00:00", now);
        endTimePicker.showSpecificTime(true); // 显示时和分
        endTimePicker.setIsLoop(true); // 允许循环滚动
    }
    /**
     * 将时间转换为时间戳
     */
    private  long getTime(String time) {
        Timber.d("time:"+time);
        // Parses with the device's default time zone and returns epoch milliseconds; a picked
        // "yyyy-MM-dd HH:mm" label plus ":00" matches this pattern exactly.
        SimpleDateFormat format =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse((TextUtils.isEmpty(time)?"":time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date.getTime();
    }
    private void GetCarCode(){
        HashMap<String, String> map = new HashMap<>();
        map.put("plateNumber", plateNumber);
        // Only a response flagged 1 with non-empty data is used. Anything else leaves vid and vKey
        // unset, so no polling starts and search keeps showing the vehicle-info toast.
        Xutils.getInstance().post(BaseConstants.GetCarCode, map, new Xutils.XCallBack() {
            @Override
            public void onResponse(int IsSucess, String message,String data) {
                if (IsSucess==1&&!TextUtils.isEmpty(data)){
                    vid = JSON.parseObject(data).getString("nvc_car_code");
                    vKey = JSON.parseObject(data).getString("nvc_key");
                    // Removing before posting keeps at most one pending run even if this callback
                    // fires again, so polls never double up; the first position request goes out
                    // about one second later.
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable,1000);
                }
            }
        });
    }
    private void loadLocation(){
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("定位中...");
        dialog.show();
        // vid and vKey are appended as query parameters after the fixed version and method
        // parameters.
        RequestParams params = new RequestParams(BaseConstants.GPSAPI + "?version=1&method=loadLocation&vid="+vid+"&vKey="+vKey);
        Timber.d(params.toString());
        x.http().get(params,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Timber.d(result);
                    boolean success = JSON.parseObject(result).getBooleanValue("success");
                    String locs = JSON.parseObject(result).getString("locs");
                    Timber.d("locs:"+locs);
                    // locs arrives as JSON array text. The length > 2 test rules out an empty
                    // "[]", and substring(1, length-1) strips the outer brackets so a single
                    // element parses as one object: [{"lat":..,"lng":..}] becomes
                    // {"lat":..,"lng":..}.
                    if (success && locs != null && locs.length() > 2) {
                        double lat = JSON.parseObject(locs.substring(1,locs.length()-1)).getDoubleValue("lat");
                        double lng = JSON.parseObject(locs.substring(1,locs.length()-1)).getDoubleValue("lng");
                        LatLng point = new LatLng(lat, lng);
                        Timber.d(point.toString());
                        OverlayOptions option = new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.mipmap.xiaohuoche));
                        // Clearing first leaves only the newest marker rather than a trail of past
                        // positions.
                        mBaiduMap.clear();
                        mBaiduMap.addOverlay(option);
                        // Recenters on the vehicle at zoom 15 after every successful poll,
                        // overriding any pan or zoom the user made in between.
                        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(point).zoom(15).build());
                        mBaiduMap.setMapStatus(mapStatusUpdate);
                    }
                }
                // The isShowing guard lets onSuccess and onFinished both try to dismiss without
                // acting twice; the other callbacks use the same guard.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CustomToast.showToast("连接服务器失败");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFinished() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
    private void loadHistory(){
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("查找路径中...");
        dialog.show();
        // bTime and eTime are epoch milliseconds from getTime; the labels hold minute precision,
        // so ":00" is appended to fit its seconds pattern.
        RequestParams params = new RequestParams(BaseConstants.GPSAPI + "?version=1&method=loadHistory&vid="+vid+"&vKey="+vKey+"&bTime="+
                getTime(tv_StartTime.getText().toString()+":00")+"&eTime="+
                getTime(tv_EndTime.getText().toString()+":00"));
        Timber.d("params:"+params.toString());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Timber.d("result:"+result);
                    boolean success = JSON.parseObject(result).getBooleanValue("success");
                    String history = JSON.parseObject(result).getString("history");
                    if (success) {
                        // Map here is the project's entity read through getLat and getLng, not
                        // java.util.Map.
                        List<Map> maps  = JSON.parseArray(history, Map.class);
                        // A polyline needs at least two points, so a null or one-point history is
                        // reported as no track for the window and leaves the map as it was.
                        if (maps == null || maps.size() < 2) {
                            CustomToast.showToast("该时间段内没有行车轨迹");
                        } else {
                            SearchlatLngs.clear();
                            // This also removes the live-position marker, so only the track
                            // remains.
                            mBaiduMap.clear();
                            for (Map m:maps) {
                                LatLng point = new LatLng(m.getLat(), m.getLng());
                                SearchlatLngs.add(point);
                            }
                            // Ends the polling at the runnable's next run, so a later location
                            // refresh cannot clear this track.
                            isSearch = true;
                            OverlayOptions mOverlayOptions = new PolylineOptions().points(SearchlatLngs).color(Color.GRAY);
                            mBaiduMap.addOverlay(mOverlayOptions);
                        }
                    }else {
                        // A false success flag and an empty body both end with this same
                        // vehicle-info toast.
                        CustomToast.showToast("获取车辆信息失败");
                    }
                }else {
                    CustomToast.showToast("获取车辆信息失败");
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Timber.d("onError:"+ex.toString());
                CustomToast.showToast("连接服务器失败");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFinished() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        mMapView.onDestroy();
        // Drops any pending poll so the handler does not call loadLocation after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
    }
}
