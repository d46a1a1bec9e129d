/*
 * Splash screen that waits three seconds on a background thread, then opens LoginActivity and
 * finishes itself. Leaving early interrupts the wait so the login screen is not launched, and Back
 * calls the application's exit().
 */
package com.solranex.ytntocc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.solranex.ytntocc.base.BaseApplication;

public class StartActivity extends AppCompatActivity {
    private Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.instance.addActivity(this);
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // An interrupt during the sleep jumps to the catch, skipping both the login launch
                // and finish().
                try {
                    Thread.sleep(3000);
                    startActivity(new Intent(StartActivity.this, LoginActivity.class));
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        thread.interrupt();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BaseApplication.instance.exit();
        }
        return super.onKeyDown(keyCode, event);
    }

}
