// 替身：高德 2D 地图 SDK 的 Marker，非高德原库（代码里只作列表元素的类型）
package com.amap.api.maps2d.model;

/**
 * 2D 地图上的标记
 */
public class Marker {
}
