/*
 * Bottom-anchored dialog that lists strings and reports the tapped one through ICallback. Each
 * constructor builds the list, sizes the window and calls show() itself, so callers only construct
 * it and then register a callback with onSelect. Choosing an item does not close the dialog, so
 * the callback must dismiss it. The two-argument form uses the default text colour. The titled
 * form uses blue text, sets the title and shows a cancel button that dismisses.
 */
package com.solranex.ytntocc.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solranex.ytntocc.R;

import java.util.List;

public class SelectDialog extends Dialog {

    /**
     * Null until onSelect is called; because the dialog is already showing by then, taps made
     * earlier are ignored by the null check.
     */
    private ICallback iCallback;

    public void onSelect(ICallback iCallback) {
        this.iCallback = iCallback;
    }

    public interface ICallback {
        void showchoosee(String name);
    }
    public SelectDialog(final Context context, final List<String> selects) {
        super(context, R.style.Dialog_FS);
        // Type 0 leaves the item text colour unchanged; only type 1 recolours it.
        SelectAdapter selectAdapter=new SelectAdapter(selects,0);
        selectAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (iCallback != null) {
                    // Passes the string at the tapped index, taken from the caller's list, rather
                    // than a copy held by the adapter.
                    iCallback.showchoosee(selects.get(i));
                }
            }
        });
        LinearLayout ll=(LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_select,null);
        RecyclerView recyclerView=(RecyclerView)ll.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(selectAdapter);
        setContentView(ll);
        //获取对话框所在的窗体
        Window dialogWindow =  this.getWindow();
        //设置dialog的位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口高度为包裹内容
        lp.x = 0;
        lp.y = -20;
        // Integer division comes first, so a width of 1080 px gives 1080/20*19 = 1026 px.
        lp.width =  context.getResources().getDisplayMetrics().widthPixels/20*19;
        // Measuring with zero specs, which is UNSPECIFIED, gives the content's natural height;
        // that height is then used as the window height.
        ll.measure(0,0);
        lp.height=ll.getMeasuredHeight();
        lp.alpha = 9f;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        // Shown from the constructor, so onSelect is always called on a dialog that is already
        // visible.
        show();
    }

    public SelectDialog(final Context context, final List<String> selects, String title) {
        super(context, R.style.Dialog_FS);
        // Type 1 makes SelectAdapter draw every item in blue.
        SelectAdapter selectAdapter=new SelectAdapter(selects,1);
        selectAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (iCallback != null) {
                    iCallback.showchoosee(selects.get(i));
                }
            }
        });
        LinearLayout ll=(LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_select,null);
        View view=ll.findViewById(R.id.view);
        View  v=ll.findViewById(R.id.v);
        RecyclerView recyclerView=(RecyclerView)ll.findViewById(R.id.recyclerView);
        TextView tv_Hint= (TextView) ll.findViewById(R.id.tv_Hint);
        TextView tv_Cancel= (TextView) ll.findViewById(R.id.tv_Cancel);
        tv_Hint.setText(title);
        // The titled form hides the view with id view and shows v and the cancel button, in the
        // same layout the plain form uses.
        view.setVisibility(View.GONE);
        v.setVisibility(View.VISIBLE);
        tv_Cancel.setVisibility(View.VISIBLE);
        tv_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDialog.this.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(selectAdapter);
        setContentView(ll);
        //获取对话框所在的窗体
        Window dialogWindow = this.getWindow();
        //设置dialog的位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口高度为包裹内容
        lp.x = 0;
        lp.y = -20;
        lp.width =  context.getResources().getDisplayMetrics().widthPixels/20*19;
        ll.measure(0,0);
        lp.height=ll.getMeasuredHeight();
        lp.alpha = 9f;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        show();
    }
}
