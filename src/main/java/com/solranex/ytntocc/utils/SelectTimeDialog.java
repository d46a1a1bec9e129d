/*
 * Bottom dialog for picking a date and a time to the minute within a window given by two
 * "yyyy-MM-dd HH:mm:ss" strings. The constructor parses both bounds, limits the DatePicker to them
 * and narrows the hour and minute pickers. The date listener resets the hour range, then calls the
 * hour listener directly so the minute range follows. Finish formats the choice into a zero-padded
 * timestamp with seconds "00", plus a short label, passes both to ICallback and dismisses. If
 * either string fails to parse, the dialog still opens, with no bounds and no listeners.
 */
package com.solranex.ytntocc.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.solranex.ytntocc.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SelectTimeDialog extends Dialog {

    private DatePicker datePicker;
    private NumberPicker np_hour, np_minute;
    private String selectMinute;
    private String selectHour;
    private String selectDay;
    private String selectMonth;
    private String selectYear;
    private ICallback iCallback;
    public void onSelect(ICallback iCallback) {
        this.iCallback = iCallback;
    }


    /**
     * Hour and minute of the start time (min*) and the end time (max*), which the picker listeners
     * use as bounds on those two days.
     */
    int minminute, minhour, maxminute, maxhour;

    public interface ICallback {
        void showchoosee(String sendtime, String name);
    }

    // 选中的日期是否为 day 所在的那一天
    private boolean isDay(Calendar day) {
        return datePicker.getYear() == day.get(Calendar.YEAR) && datePicker.getMonth() == day.get(Calendar.MONTH)
                && datePicker.getDayOfMonth() == day.get(Calendar.DAY_OF_MONTH);
    }

    public SelectTimeDialog(final Context context, String startTime, String endTime) {
        super(context, R.style.Dialog_FS);
        LinearLayout ll = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_select_time, null);
        datePicker = (DatePicker) ll.findViewById(R.id.datepicker);
        np_hour = (NumberPicker) ll.findViewById(R.id.np_hour);
        np_minute = (NumberPicker) ll.findViewById(R.id.np_minute);
        TextView tv_Finish = (TextView) ll.findViewById(R.id.tv_Finish);
        // Blocking descendant focus keeps the pickers' text fields from taking focus, so values
        // change only by scrolling.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        np_hour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np_minute.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        final Calendar c = Calendar.getInstance();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = df.parse(startTime);
            Date enddate = df.parse(endTime);
            c.setTime(date);
            minhour = c.get(Calendar.HOUR_OF_DAY);
            minminute = c.get(Calendar.MINUTE);
            Timber.d("" + c.get(Calendar.YEAR));
            Timber.d("" + c.get(Calendar.MONTH));
            Timber.d("" + c.get(Calendar.DAY_OF_MONTH));
            final Calendar endc = Calendar.getInstance();
            endc.setTime(enddate);
            maxhour = endc.get(Calendar.HOUR_OF_DAY);
            maxminute = endc.get(Calendar.MINUTE);
                // Both bounds are applied as full timestamps, so the picker cannot leave the
                // start-to-end date range.
                datePicker.setMinDate(date.getTime());
          datePicker.setMaxDate(enddate.getTime());
            // The initial ranges match the start day, which datePicker.init below selects: hours
            // run from minhour to 23 and minutes from minminute to 59.
            np_hour.setMaxValue(23);
            np_hour.setMinValue(minhour);
            np_minute.setValue(minminute);
            np_minute.setMaxValue(59);
            np_minute.setMinValue(minminute);
            np_minute.setValue(minminute);
            np_hour.setValue(minhour);
            // With a start of 08:30 and an end of 17:45, hour 17 on the end day allows minutes
            // 0–45, hour 8 on the start day allows 30–59, and any other hour allows 0–59.
            final NumberPicker.OnValueChangeListener hourListener = new NumberPicker.OnValueChangeListener() {

                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // The end-day check comes first, so when start and end share a day and an
                    // hour, minutes run from 0 to maxminute.
                    if (newVal == maxhour && isDay(endc)) {
                        np_minute.setMaxValue(maxminute);
                        np_minute.setMinValue(0);
                        np_minute.setValue(0);
                    } else if (newVal == minhour && isDay(c)) {
                        np_minute.setValue(minminute);
                        np_minute.setMaxValue(59);
                        np_minute.setMinValue(minminute);
                    } else {
                        np_minute.setValue(0);
                        np_minute.setMaxValue(59);
                        np_minute.setMinValue(0);
                    }
                }
            };
            np_hour.setOnValueChangedListener(hourListener);
            // Opens on the start date; each date change resets the hour range, with the start day
            // checked before the end day.
            datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    if (isDay(c)) {
                        np_hour.setMaxValue(23);
                        np_hour.setMinValue(minhour);
                        np_hour.setValue(minhour);
                    } else if (isDay(endc)) {
                        np_hour.setMaxValue(maxhour);
                        np_hour.setMinValue(0);
                        np_hour.setValue(0);
                    } else {
                        np_hour.setMaxValue(23);
                        np_hour.setMinValue(0);
                        np_hour.setValue(0);
                    }
                    // The hour range is set in code here, so the minute range is refreshed by
                    // calling the hour listener explicitly; that listener ignores oldVal, so
                    // passing 0 is harmless.
                    hourListener.onValueChange(np_hour, 0, np_hour.getValue());
                }
            });
        } catch (ParseException e) {
            // A bad start or end string only logs, leaving the pickers unbounded and without
            // listeners.
            e.printStackTrace();
        }
        tv_Finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered callback, Finish does nothing and the dialog stays open.
                if (iCallback != null) {

                    // Each field is padded to two digits: 5 March at 9:07 gives "-03-05 09:07:00"
                    // in the timestamp and "03月05日09时07分" in the label.
                    selectYear = datePicker.getYear() + "";
                    int Month = datePicker.getMonth() + 1;
                    if (Month < 10) {
                        selectMonth = "0" + Month;
                    } else {
                        selectMonth = Month + "";
                    }
                    if (datePicker.getDayOfMonth() < 10) {
                        selectDay = "0" + datePicker.getDayOfMonth();
                    } else {
                        selectDay = datePicker.getDayOfMonth() + "";
                    }
                    if (np_hour.getValue() < 10) {
                        selectHour = "0" + np_hour.getValue();
                    } else {
                        selectHour = np_hour.getValue() + "";
                    }
                    if (np_minute.getValue() < 10) {
                        selectMinute = "0" + np_minute.getValue();
                    } else {
                        selectMinute = np_minute.getValue() + "";
                    }
                    Timber.d(datePicker.getYear() + "");
                    iCallback.showchoosee(selectYear + "-" + selectMonth + "-" + selectDay + " " + selectHour + ":" + selectMinute + ":" + "00",
                            selectMonth + "月" + selectDay + "日" + selectHour + "时" + selectMinute + "分");
                    dismiss();
                }

            }

        });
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
        // Uses the full screen width, unlike SelectDialog's 19/20, and a height measured from the
        // content.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        ll.measure(0, 0);
        lp.height = ll.getMeasuredHeight();
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        // Shown from the constructor, so callers register onSelect after the dialog is already
        // visible.
        show();
    }

}
