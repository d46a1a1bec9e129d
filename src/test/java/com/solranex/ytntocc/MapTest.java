/*
 * Drives the vehicle map screen against the test server. map() opens the screen for a plate number
 * and waits for the car lookup. The screen then asks GPSAPI for the car's points, shows one marker
 * at the newest point and keeps refreshing it. pick() fills the start or end field through the
 * time dialog, and the search button asks GPSAPI for history and draws one polyline in place of
 * the marker. Other tests cover a car with no points, the dialog's hour and minute bounds, and the
 * toasts for missing times or an unknown car.
 */
package com.solranex.ytntocc;

import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.solranex.ytntocc.utils.SelectTimeDialog;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNumberPicker;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The vehicle map. */
public class MapTest extends TestSupport {
    /**
     * Opens the map for one plate and returns once the server has seen that plate's GetCarCode
     * request.
     */
    private MapActivity map(final String plateNumber) throws Exception {
        MapActivity activity = launch(MapActivity.class, intent(MapActivity.class).putExtra("plateNumber", plateNumber));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matching the plate matters when a test opens a second map. lastRequest still
                // holds the first car's request, so a bare null check would return before the
                // second lookup is sent.
                return server.lastRequest("GetCarCode") != null && plateNumber.equals(server.lastRequest("GetCarCode").get("plateNumber"));
            }
        });
        // One simulated second lets the GetCarCode reply lead on to the GPSAPI request.
        idleFor(1);
        return activity;
    }

    /** Waits until the map holds one overlay, of that type. */
    private static void waitForOverlay(final BaiduMap baiduMap, final Class<?> type) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Requiring exactly one overlay means a later wait for a polyline passes only once
                // the marker has been cleared, not merely added beside it.
                return baiduMap.getOverlays().size() == 1 && type.isInstance(baiduMap.getOverlays().get(0));
            }
        });
    }

    /**
     * DatePicker months count from zero, so updateDate(2026, 11, 1) is 1 December 2026. With hour
     * 9 and minute 0 the field then reads "2026-12-01 09:00".
     */
    private static String pick(MapActivity activity, int id, int hour) {
        activity.findViewById(id).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(2026, 11, 1);
        ((NumberPicker) dialog.findViewById(R.id.np_hour)).setValue(hour);
        ((NumberPicker) dialog.findViewById(R.id.np_minute)).setValue(0);
        // The field's text is read after Finish, so the returned value is what the screen itself
        // wrote back.
        dialog.findViewById(R.id.tv_Finish).performClick();
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void markerAtTheNewestPointIsRefreshedAndTrackFollowsThePickedTimes() throws Exception {
        MapActivity activity = map("鲁A10001");
        BaiduMap baiduMap = ((MapView) activity.findViewById(R.id.bmapView)).getMap();
        waitForOverlay(baiduMap, MarkerOptions.class);
        MarkerOptions marker = (MarkerOptions) baiduMap.getOverlays().get(0);
        // The marker sits at the newest point, 36.85 / 117.3, and the camera is centred on the
        // same latitude.
        assertEquals(36.85, marker.getPosition().latitude, 1e-9);
        assertEquals(117.3, marker.getPosition().longitude, 1e-9);
        assertEquals(36.85, baiduMap.getMapStatus().target.latitude, 1e-9);
        // The GPSAPI request carries the vehicle key from the GetCarCode reply, not the plate.
        assertEquals("K1001", server.lastRequest("GPSAPI").get("vKey"));
        // Two simulated minutes let the periodic refresh run, and it shows the locating dialog
        // while it does.
        idleFor(120);
        final Dialog locating = ShadowDialog.getLatestDialog();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !locating.isShowing();
            }
        });
        // After the refresh the map still has one overlay, so the new marker replaces the old one
        // rather than stacking on it.
        assertEquals(1, baiduMap.getOverlays().size());

        assertEquals("2026-12-01 09:00", pick(activity, R.id.tv_StartTime, 9));
        assertEquals("2026-12-01 12:00", pick(activity, R.id.tv_EndTime, 12));
        activity.findViewById(R.id.img_Search).performClick();
        waitForOverlay(baiduMap, PolylineOptions.class);
        assertEquals("loadHistory", server.lastRequest("GPSAPI").get("method"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // bTime is the start time in epoch milliseconds, parsed here in the default time zone, as
        // the screen is expected to send it.
        assertEquals(String.valueOf(format.parse("2026-12-01 09:00").getTime()), server.lastRequest("GPSAPI").get("bTime"));
        List<com.baidu.mapapi.model.LatLng> track = ((PolylineOptions) baiduMap.getOverlays().get(0)).getPoints();
        // All four history points come back, from 36.67 at the first to 36.73 at the last.
        assertEquals(4, track.size());
        assertEquals(36.67, track.get(0).latitude, 1e-9);
        assertEquals(36.73, track.get(3).latitude, 1e-9);
        // Another refresh period still leaves one overlay, so the refresh does not add a marker
        // over the drawn track.
        idleFor(120);
        assertEquals(1, baiduMap.getOverlays().size());
    }

    @Test
    public void carWithoutPointsShowsNoMarkerAndTellsThereIsNoTrack() throws Exception {
        MapActivity activity = map("鲁A10002");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll also advances the clock one second. The condition holds once GPSAPI
                // has been asked and the locating dialog has closed.
                idleFor(1);
                return server.lastRequest("GPSAPI") != null && !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        BaiduMap baiduMap = ((MapView) activity.findViewById(R.id.bmapView)).getMap();
        // A car with no points loads silently; only the search reports the empty result.
        assertNull(ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.tv_StartTime, 9);
        pick(activity, R.id.tv_EndTime, 12);
        activity.findViewById(R.id.img_Search).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // An empty history gives a toast saying there is no track in that period, and nothing is
        // drawn.
        assertEquals("该时间段内没有行车轨迹", ShadowToast.getTextOfLatestToast());
        assertEquals(0, baiduMap.getOverlays().size());
    }

    /** Turns the hour wheel as a user does: the value, then the wheel's listener. */
    private static void turn(NumberPicker hour, int value) {
        // The old value is read before setValue so the listener gets the real before and after
        // pair. setValue does not notify the listener by itself.
        int old = hour.getValue();
        hour.setValue(value);
        ((ShadowNumberPicker) Shadow.extract(hour)).getOnValueChangeListener().onValueChange(hour, old, value);
    }

    @Test
    public void timePickerKeepsHoursAndMinutesBetweenStartAndEnd() throws Exception {
        // The dialog is bounded from 30 November 10:30 to 2 December 14:20. It opens on the first
        // day, so hours start at 10 and, at hour 10, minutes start at 30.
        SelectTimeDialog dialog = new SelectTimeDialog(map("鲁A10001"), "2026-11-30 10:30:00", "2026-12-02 14:20:00");
        DatePicker date = (DatePicker) dialog.findViewById(R.id.datepicker);
        NumberPicker hour = (NumberPicker) dialog.findViewById(R.id.np_hour);
        NumberPicker minute = (NumberPicker) dialog.findViewById(R.id.np_minute);
        assertEquals(10, hour.getMinValue());
        assertEquals(30, minute.getMinValue());
        // Moving past the bounding hour lifts the minute limit, and moving back to 10 restores the
        // 30-minute floor.
        turn(hour, 11);
        assertEquals(0, minute.getMinValue());
        turn(hour, 10);
        assertEquals(30, minute.getMinValue());

        // 1 December lies strictly inside the range, so every hour and minute is allowed.
        date.updateDate(2026, 11, 1);
        assertEquals(0, hour.getMinValue());
        assertEquals(23, hour.getMaxValue());
        turn(hour, 14);
        assertEquals(59, minute.getMaxValue());

        // On the last day, hours stop at 14, and at hour 14 minutes stop at 20.
        date.updateDate(2026, 11, 2);
        assertEquals(14, hour.getMaxValue());
        turn(hour, 14);
        assertEquals(20, minute.getMaxValue());
    }

    @Test
    public void searchTellsWhatIsMissing() throws Exception {
        MapActivity activity = map("鲁A10001");
        waitForOverlay(((MapView) activity.findViewById(R.id.bmapView)).getMap(), MarkerOptions.class);
        // With no start time the search shows a prompt to choose one, and after a start is picked
        // it asks for an end time.
        activity.findViewById(R.id.img_Search).performClick();
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.tv_StartTime, 9);
        activity.findViewById(R.id.img_Search).performClick();
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());

        // A plate the server does not know lets the times be picked, but the search then fails
        // with a vehicle-information error.
        MapActivity unknown = map("鲁X00000");
        pick(unknown, R.id.tv_StartTime, 9);
        pick(unknown, R.id.tv_EndTime, 12);
        unknown.findViewById(R.id.img_Search).performClick();
        assertEquals("获取车辆信息失败", ShadowToast.getTextOfLatestToast());
    }
}
