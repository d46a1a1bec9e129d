/*
 * Shows short toasts through the application context, so callers need no Activity of their own.
 */
package com.solranex.ytntocc.utils;

import android.widget.Toast;

import com.solranex.ytntocc.base.BaseApplication;

public class CustomToast {
    public static void showToast(String text) {
        Toast.makeText(BaseApplication.instance, text, Toast.LENGTH_SHORT).show();
    }
}
