/*
 * Sets up process-wide services when the app starts: the xUtils library, Timber debug logging, the
 * "Rememb" SharedPreferences with one shared editor, and the Baidu map SDK. It also keeps login
 * state in static fields that either of two setters fills from a JSON user string. Activities
 * registered through addActivity are held weakly so that exit() can finish any still alive and
 * then end the process.
 */
package com.solranex.ytntocc.base;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.SDKInitializer;
import com.solranex.ytntocc.utils.Timber;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import org.xutils.x;

public class BaseApplication  extends Application {

    public static int i_tp_identifier;
    public static String i_o_identifier;
    public static boolean IsLogin = false;
    public static String UserId;
    public static String UserName;
    public static String CompanyName;

    public static SharedPreferences sp;
    public static SharedPreferences.Editor editer;

    /**
     * Backed by a WeakHashMap, so an activity that is garbage collected leaves the set without an
     * explicit removal.
     */
    private Set<Activity> activityList = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
    public static BaseApplication instance;
    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so instance is null until the framework creates the application.
        instance = this;
        x.Ext.init(this);
        Timber.plant(new Timber.DebugTree());
        sp = getSharedPreferences("Rememb", MODE_PRIVATE);
        editer = sp.edit();
        SDKInitializer.initialize(getApplicationContext());

    }

    /**
     * Sets IsLogin before parsing, so if the string is not valid JSON the parse throws and IsLogin
     * stays true. A missing key leaves that field null.
     */
    public void SetUserInfo(String UserInfoString) {
        IsLogin = true;
        UserId = JSON.parseObject(UserInfoString).getString("UserId");
        UserName = JSON.parseObject(UserInfoString).getString("UserName");
        CompanyName = JSON.parseObject(UserInfoString).getString("CompanyName");
    }

    /**
     * Reads driver-specific keys instead. getIntValue gives 0 when "i_tp_identifier" is absent,
     * and CompanyName keeps whatever value it had before.
     */
    public void SetDriverUserInfo(String UserInfoString) {
        IsLogin = true;
        UserId = JSON.parseObject(UserInfoString).getString("i_di_identifier");
        UserName = JSON.parseObject(UserInfoString).getString("nvc_driver_name");
        i_tp_identifier = JSON.parseObject(UserInfoString).getIntValue("i_tp_identifier");
        i_o_identifier = JSON.parseObject(UserInfoString).getString("i_o_identifier");
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Finishes each activity still in the weak set, then System.exit(0) ends the process.
     */
    public void exit() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        System.exit(0);
    }
}
