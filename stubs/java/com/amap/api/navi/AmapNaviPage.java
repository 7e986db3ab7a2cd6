// Stand-in for AMap's navigation SDK (com.amap.api.navi), not served: its route page is a host page, so the stand-in only keeps what it was asked to show; only the members this app calls.
package com.amap.api.navi;

import android.content.Context;

/**
 * The route page is the vendor's own screen: the stand-in keeps the last request and opens
 * nothing. Opening, the real page calls back only once it has planned a route (in the cloud) or
 * the user navigates, so no callback is called.
 */
public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private AmapNaviParams lastParams;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        lastParams = params;
    }

    /** Stand-in read-back: the params of the last showRouteActivity, or null. */
    public AmapNaviParams getLastParams() {
        return lastParams;
    }
}
