/*
 * Shows one detail screen picked by the launching intent. The "source" extra chooses which
 * fragment to build, "Title" fills the header, and "id" and "id2" go to that fragment's
 * newInstance. The back image finishes the activity, and the chosen fragment is placed in
 * fl_Content.
 */
package com.solranex.ytntocc;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.solranex.ytntocc.base.BaseApplication;
import com.solranex.ytntocc.fragment.CheckDocumentsFragment;
import com.solranex.ytntocc.fragment.CheckSendFragment;
import com.solranex.ytntocc.fragment.GoodsDetailsFragment;
import com.solranex.ytntocc.fragment.OrderDetailsFragment;
import com.solranex.ytntocc.fragment.TransportPlanningListFragment;
import com.solranex.ytntocc.fragment.WaybillListFragment;

/**
 * 详情页：按 source 显示对应的 Fragment
 */
public class DetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        BaseApplication.instance.addActivity(this);
        String source = getIntent().getStringExtra("source");
        String title = getIntent().getStringExtra("Title");
        String id = getIntent().getStringExtra("id");
        String id2 = getIntent().getStringExtra("id2");
        ((TextView) findViewById(R.id.tv_Title)).setText(title);
        findViewById(R.id.img_Return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Fragment fragment;
        // Comparisons are called on source, so every launch must set the extra. Any value that
        // matches none of the five names, such as "GoodsDetails", falls through to the
        // goods-details fragment.
        if (source.equals("OrderDetails")) {
            fragment = OrderDetailsFragment.newInstance(id, null);
        } else if (source.equals("TransportPlanning")) {
            fragment = TransportPlanningListFragment.newInstance(id, null);
        } else if (source.equals("WaybillList")) {
            fragment = WaybillListFragment.newInstance(id, id2);
        } else if (source.equals("CheckSend")) {
            fragment = CheckSendFragment.newInstance(id, id2);
        } else if (source.equals("CheckDocuments")) {
            // Only this branch passes the title on, as the second argument in place of id2.
            fragment = CheckDocumentsFragment.newInstance(id, title);
        } else {
            fragment = GoodsDetailsFragment.newInstance(id, null);
        }
        // After recreation the fragment manager restores the earlier fragment itself. The one just
        // built is therefore not added, which keeps a second copy out of fl_Content.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_Content, fragment).commit();
        }
    }
}
