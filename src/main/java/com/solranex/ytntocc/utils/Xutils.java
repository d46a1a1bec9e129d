/*
 * Wraps the xUtils HTTP client behind one lazily created instance. post() copies every map entry
 * into a form body. On success it parses the body with fastjson and passes its three fields to the
 * caller's callback. Network errors are logged and toasted and never reach the callback. The
 * overload that takes a SwipeRefreshLayout turns off its spinner when the request finishes.
 */
package com.solranex.ytntocc.utils;

import android.support.v4.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 表单 POST，应答 {"IsSucess":…,"message":…,"data":…}，data 以文本交给回调
 */
public class Xutils {
    private static Xutils instance;

    public interface XCallBack {
        void onResponse(int IsSucess, String message, String data);
    }

    /**
     * Synchronized so that two first calls cannot create two instances.
     */
    public static synchronized Xutils getInstance() {
        if (instance == null) {
            instance = new Xutils();
        }
        return instance;
    }

    public void post(String url, Map<String, String> params, XCallBack callBack) {
        post(null, url, params, callBack);
    }

    public void post(final SwipeRefreshLayout swipeRefreshLayout, String url, Map<String, String> params, final XCallBack callBack) {
        RequestParams requestParams = new RequestParams(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                // getIntValue gives 0 for a missing IsSucess field, which LoginActivity treats as
                // failure. data stays raw JSON text for the caller to parse.
                callBack.onResponse(jsonObject.getIntValue("IsSucess"), jsonObject.getString("message"), jsonObject.getString("data"));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The caller's callback is not invoked on this path, so a caller that only reacts
                // inside it sees no reply at all.
                Timber.d("onError:" + ex);
                CustomToast.showToast("连接服务器失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after success and after error, so the spinner stops in both cases.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }
}
