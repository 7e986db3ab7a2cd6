/*
 * Provides a base for screens that contain a map view. It passes the activity's create, resume,
 * pause, save and destroy events on to the map view, takes the map object and its UI settings in
 * initData, and keeps a geocode search object for subclasses. Subclasses that override initData
 * need to call it to get aMap.
 */
package com.tortetia.zhijia.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.tortetia.zhijia.R;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;

public abstract class BaseMapActivity<P extends IPresenter> extends BaseActivity<P> {
    /**
     * The binding is optional, so the field stays null when the layout has no map view with this
     * id.
     */
    @Nullable @BindView(R.id.mv_map) MapView mvMap;
    protected AMap aMap;
    protected UiSettings uiSettings;
    GeocodeSearch geocodeSearch = null;
    public static boolean mapReady;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (null != mvMap) aMap = mvMap.getMap();
        // UI settings are fetched only once, and the on-screen zoom buttons are turned off.
        if (null == uiSettings) {
            uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (null == geocodeSearch) geocodeSearch = new GeocodeSearch(this);
        // The map view is bound while super.onCreate sets up the layout, so its lifecycle
        // forwarding comes afterwards.
        super.onCreate(savedInstanceState);
        mvMap.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mvMap.onDestroy();
        if (null != geocodeSearch) geocodeSearch = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity, and on resume it is resumed first in the same
        // way.
        mvMap.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mvMap.onResume();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The activity saves its own state first, then the map writes into the same bundle.
        super.onSaveInstanceState(outState);
        mvMap.onSaveInstanceState(outState);
    }
}
