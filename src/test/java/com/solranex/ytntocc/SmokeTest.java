package com.solranex.ytntocc;

import android.content.Intent;

import com.solranex.ytntocc.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void shipperOrders() throws Exception {
        TestSupport.server();
        BaseApplication.instance.SetUserInfo("{\"UserId\":\"11\",\"UserName\":\"a\",\"CompanyName\":\"b\"}");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("userType", "1")).setup().get();
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return TestSupport.texts(activity.getWindow().getDecorView()).contains("DD20260001");
            }
        });
        System.out.println(TestSupport.texts(activity.getWindow().getDecorView()));
    }
}
