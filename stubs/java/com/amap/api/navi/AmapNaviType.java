// Stand-in for AMap's navigation SDK (com.amap.api.navi), not served: its route page is a host page, so the stand-in only keeps what it was asked to show; only the members this app calls.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
