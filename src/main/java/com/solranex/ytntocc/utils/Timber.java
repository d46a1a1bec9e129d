/*
 * Sends each debug message to every planted tree; with no tree planted, d() does nothing.
 */
package com.solranex.ytntocc.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志：种下 DebugTree 后 d() 经 android.util.Log 输出
 */
public class Timber {
    private static final List<DebugTree> forest = new ArrayList<>();

    public static void plant(DebugTree tree) {
        // Trees accumulate, so planting the same tree twice logs every message twice.
        forest.add(tree);
    }

    public static void d(String message) {
        for (DebugTree tree : forest) {
            tree.log(message);
        }
    }

    public static class DebugTree {
        protected void log(String message) {
            Log.d("ytntocc", message);
        }
    }
}
