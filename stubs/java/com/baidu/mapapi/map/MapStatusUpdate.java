/*
 * Stand-in for the Baidu map SDK, which no reachable registry serves: the map and its renderer
 * are not rebuilt; this plain class only lets MapActivity run and keeps what it was given.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus mapStatus;

    MapStatusUpdate(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
    }
}
