/*
 * Stand-in for the Baidu map SDK, which no reachable registry serves: the map and its renderer
 * are not rebuilt; this plain class only lets MapActivity run and keeps what it was given.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private MapStatus mapStatus;

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.mapStatus;
    }

    public void clear() {
        overlays.clear();
    }

    public List<OverlayOptions> getOverlays() {
        return overlays;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }
}
