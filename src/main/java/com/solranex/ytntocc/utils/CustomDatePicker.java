/*
 * Adapts SelectTimeDialog to a picker with a range, an optional time part, wrap-around and a
 * result callback. The constructor adds seconds to both range ends. Each show() call builds a new
 * dialog, applies the current settings to its hour and minute pickers and moves its date picker to
 * the given time. The dialog's pick is trimmed back to minutes and passed to the handler. Settings
 * changed after show() only affect the next call.
 */
package com.solranex.ytntocc.utils;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.solranex.ytntocc.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 在 SelectTimeDialog 上选择 startTime 与 endTime 之间的时间，回调 "yyyy-MM-dd HH:mm"
 */
public class CustomDatePicker {
    private Context context;
    private ResultHandler handler;
    private String startTime, endTime;
    private boolean showSpecificTime = true;
    private boolean isLoop = true;

    public interface ResultHandler {
        void handle(String time);
    }

    public CustomDatePicker(Context context, ResultHandler handler, String startTime, String endTime) {
        this.context = context;
        this.handler = handler;
        this.startTime = withSeconds(startTime);
        this.endTime = withSeconds(endTime);
    }

    // SelectTimeDialog 按 "yyyy-MM-dd HH:mm:ss" 解析
    private static String withSeconds(String time) {
        // Only a value exactly 16 characters long gains ":00". Anything else passes unchanged,
        // including a value that already has seconds.
        return time.length() == 16 ? time + ":00" : time;
    }

    public void showSpecificTime(boolean show) {
        showSpecificTime = show;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void show(String time) {
        SelectTimeDialog dialog = new SelectTimeDialog(context, startTime, endTime);
        dialog.onSelect(new SelectTimeDialog.ICallback() {
            @Override
            public void showchoosee(String sendtime, String name) {
                // Keeps the first 16 characters of the dialog's result, the yyyy-MM-dd HH:mm part;
                // the name argument is not used.
                handler.handle(sendtime.substring(0, 16));
            }
        });
        NumberPicker np_hour = (NumberPicker) dialog.findViewById(R.id.np_hour);
        NumberPicker np_minute = (NumberPicker) dialog.findViewById(R.id.np_minute);
        np_hour.setVisibility(showSpecificTime ? View.VISIBLE : View.GONE);
        np_minute.setVisibility(showSpecificTime ? View.VISIBLE : View.GONE);
        np_hour.setWrapSelectorWheel(isLoop);
        np_minute.setWrapSelectorWheel(isLoop);
        try {
            Calendar c = Calendar.getInstance();
            // Only the year, month and day are applied to the date picker. If the value fails to
            // parse, the dialog stays on whatever date it chose itself.
            c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(withSeconds(time)));
            ((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
