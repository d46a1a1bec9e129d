package com.solranex.ytntocc;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import stubserver.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the stand-in server, waiting for replies, and reading what a screen shows. */
public class TestSupport {
    /** Starts (once) and resets the stand-in; call before the app first reads BaseConstants. */
    public static StandInServer server() throws Exception {
        StandInServer server = StandInServer.start();
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds (xUtils answers on it). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The texts of the visible TextViews under view, one per line. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            return text.isEmpty() ? "" : text + "\n";
        }
        StringBuilder builder = new StringBuilder();
        if (view instanceof ViewGroup) {
            if (view instanceof RecyclerView) {
                view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
                view.layout(0, 0, 480, 20000);
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                builder.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return builder.toString();
    }

    public static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }
}
