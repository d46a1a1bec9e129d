/*
 * Catches one exception type during touch interception so that a pinch inside a page does not
 * crash the pager.
 */
package com.solranex.ytntocc.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 翻看可缩放 PhotoView 图片的 ViewPager
 */
public class MyViewPager extends ViewPager {
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // On that exception the pager returns false and does not intercept, so the touch goes
            // on to the child view instead of starting a swipe.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // 缩放时多点触控的指针序号可能越界
            return false;
        }
    }
}
