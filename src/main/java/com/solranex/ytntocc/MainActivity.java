/*
 * Chooses tab labels and fragments from the "userType" extra that LoginActivity sends, then wires
 * each label to showTab with its index. The tabs and fragments arrays share indexes, and showTab
 * relies on this to pair each label's colour with its fragment.
 */
package com.solranex.ytntocc;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solranex.ytntocc.base.BaseApplication;
import com.solranex.ytntocc.fragment.DoneFragment;
import com.solranex.ytntocc.fragment.ForloadingFragment;
import com.solranex.ytntocc.fragment.OrderFragment;
import com.solranex.ytntocc.fragment.ToUnloadFragment;

/**
 * 主界面：公司用户 运输中/已完成 订单，司机 待装车/待卸车/已完成；各页只添加一次（重建时取回原页），以 show/hide 切换
 */
public class MainActivity extends AppCompatActivity {
    private TextView[] tabs;
    private Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BaseApplication.instance.addActivity(this);
        String userType = getIntent().getStringExtra("userType");
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_Tab1), (TextView) findViewById(R.id.tv_Tab2), (TextView) findViewById(R.id.tv_Tab3)};
        // Drivers keep all three labels, with the first two relabelled to-load and to-unload; the
        // third keeps the layout's own text.
        if (userType.equals("3")) {
            tabs[0].setText("待装车");
            tabs[1].setText("待卸车");
            fragments = new Fragment[]{ForloadingFragment.newInstance("", ""), ToUnloadFragment.newInstance("", ""), DoneFragment.newInstance("", "")};
        } else {
            // Company users get two tabs, so the third label is hidden and never gets a listener,
            // because the loop below stops at fragments.length.
            tabs[2].setVisibility(View.GONE);
            // The second argument, "1" or "2", tells each OrderFragment which order list it shows;
            // userType is passed through unchanged.
            fragments = new Fragment[]{OrderFragment.newInstance(userType, "1"), OrderFragment.newInstance(userType, "2")};
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (savedInstanceState == null) {
                // The tag is the only way back to this fragment after the activity is recreated.
                transaction.add(R.id.fl_Content, fragments[i], "tab" + i);
            } else {
                // Replaces the fragment just created for this slot with the one the manager
                // restored, so showTab acts on the fragment that is actually attached.
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        transaction.commit();
        // Runs after the add transaction is committed, and always selects the first tab, including
        // after recreation.
        showTab(0);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            tabs[i].setTextColor(i == index ? Color.parseColor("#008AFF") : Color.GRAY);
        }
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BaseApplication.instance.exit();
        }
        return super.onKeyDown(keyCode, event);
    }
}
