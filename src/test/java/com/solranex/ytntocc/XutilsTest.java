/*
 * Checks under Robolectric that Xutils.post to a loopback port with nothing listening shows the
 * expected failure toast, turns off the refreshing state of the SwipeRefreshLayout it was given,
 * and never calls the callback. The test waits on that refresh flag before it asserts anything.
 */
package com.solranex.ytntocc;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solranex.ytntocc.utils.Xutils;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class XutilsTest {
    @Test
    public void failedConnectionIsToldAndEndsTheRefresh() throws Exception {
        // Binding port 0 lets the OS pick a free port. Closing the socket at once leaves a port
        // that should refuse connections, so the post fails quickly.
        ServerSocket socket = new ServerSocket(0);
        int closedPort = socket.getLocalPort();
        socket.close();
        final SwipeRefreshLayout refresh = new SwipeRefreshLayout(RuntimeEnvironment.getApplication());
        // This is set first so that the wait below can end only after the failure path has turned
        // refreshing off.
        refresh.setRefreshing(true);
        final boolean[] answered = new boolean[1];
        Xutils.getInstance().post(refresh, "http://127.0.0.1:" + closedPort + "/TrackBrokerApp/Login", new HashMap<String, String>(), new Xutils.XCallBack() {
            @Override
            public void onResponse(int IsSucess, String message, String data) {
                answered[0] = true;
            }
        });
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !refresh.isRefreshing();
            }
        });
        assertEquals("连接服务器失败", ShadowToast.getTextOfLatestToast());
        assertFalse(answered[0]);
    }
}
