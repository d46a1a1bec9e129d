package com.solranex.ytntocc;

import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** J8: the vehicle map. */
public class MapTest extends TestSupport {
    private MapActivity map(final String plateNumber) throws Exception {
        MapActivity activity = launch(MapActivity.class, intent(MapActivity.class).putExtra("plateNumber", plateNumber));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastRequest("GetCarCode") != null && plateNumber.equals(server.lastRequest("GetCarCode").get("plateNumber"));
            }
        });
        idleFor(1);
        return activity;
    }

    private static void waitForOverlays(final BaiduMap baiduMap, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return baiduMap.getOverlays().size() == count;
            }
        });
    }

    private static String pick(MapActivity activity, int id, int hour) {
        activity.findViewById(id).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(2026, 11, 1);
        ((NumberPicker) dialog.findViewById(R.id.np_hour)).setValue(hour);
        ((NumberPicker) dialog.findViewById(R.id.np_minute)).setValue(0);
        dialog.findViewById(R.id.tv_Finish).performClick();
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void markerAtTheNewestPointIsRefreshedAndTrackFollowsThePickedTimes() throws Exception {
        MapActivity activity = map("鲁A10001");
        BaiduMap baiduMap = ((MapView) activity.findViewById(R.id.bmapView)).getMap();
        waitForOverlays(baiduMap, 1);
        MarkerOptions marker = (MarkerOptions) baiduMap.getOverlays().get(0);
        assertEquals(36.85, marker.getPosition().latitude, 1e-9);
        assertEquals(117.3, marker.getPosition().longitude, 1e-9);
        assertEquals(36.85, baiduMap.getMapStatus().target.latitude, 1e-9);
        assertEquals("K1001", server.lastRequest("GPSAPI").get("vKey"));
        idleFor(120);
        waitForOverlays(baiduMap, 2);

        assertEquals("2026-12-01 09:00", pick(activity, R.id.tv_StartTime, 9));
        assertEquals("2026-12-01 12:00", pick(activity, R.id.tv_EndTime, 12));
        activity.findViewById(R.id.img_Search).performClick();
        waitForOverlays(baiduMap, 1);
        assertEquals("loadHistory", server.lastRequest("GPSAPI").get("method"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        assertEquals(String.valueOf(format.parse("2026-12-01 09:00").getTime()), server.lastRequest("GPSAPI").get("bTime"));
        List<com.baidu.mapapi.model.LatLng> track = ((PolylineOptions) baiduMap.getOverlays().get(0)).getPoints();
        assertEquals(4, track.size());
        assertEquals(36.67, track.get(0).latitude, 1e-9);
        assertEquals(36.73, track.get(3).latitude, 1e-9);
        idleFor(120);
        assertEquals(1, baiduMap.getOverlays().size());
    }

    @Test
    public void searchTellsWhatIsMissing() throws Exception {
        MapActivity activity = map("鲁A10001");
        waitForOverlays(((MapView) activity.findViewById(R.id.bmapView)).getMap(), 1);
        activity.findViewById(R.id.img_Search).performClick();
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.tv_StartTime, 9);
        activity.findViewById(R.id.img_Search).performClick();
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());

        MapActivity unknown = map("鲁X00000");
        pick(unknown, R.id.tv_StartTime, 9);
        pick(unknown, R.id.tv_EndTime, 12);
        unknown.findViewById(R.id.img_Search).performClick();
        assertEquals("获取车辆信息失败", ShadowToast.getTextOfLatestToast());
    }
}
