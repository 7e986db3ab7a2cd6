// Stand-in for AMap's search SDK (com.amap.api.services), not served: a client of a vendor cloud that can't be reached, so it answers from what the host gave it; only the members this app calls.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reverse geocoding without the cloud: the host (a test) gives the addresses it knows with
 * {@link #putAddress}. A query gets, on the main thread, the address given nearest to its point
 * within its radius with code 1000; with none it gets 1804 (the SDK's documented code for
 * "unknown host") and a result without address.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    /** The cloud's data: address by point, in AMap (GCJ-02) coordinates. */
    private static final Map<LatLng, RegeocodeAddress> ADDRESSES = new LinkedHashMap<>();

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    /** Stand-in for the cloud's data: the address at a point given in AMAP or GPS coordinates. */
    public static void putAddress(LatLonPoint point, String latLonType, String city, String formatAddress, String... poiTitles) {
        RegeocodeAddress address = new RegeocodeAddress();
        address.setCity(city);
        address.setFormatAddress(formatAddress);
        List<PoiItem> pois = new ArrayList<>();
        for (String title : poiTitles) pois.add(new PoiItem("", point, title, ""));
        address.setPois(pois);
        ADDRESSES.put(toAmap(point, latLonType), address);
    }

    public static void clearAddresses() {
        ADDRESSES.clear();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        RegeocodeAddress found = null;
        if (query.getPoint() != null) {
            LatLng p = toAmap(query.getPoint(), query.getLatLonType());
            float nearest = query.getRadius();
            for (Map.Entry<LatLng, RegeocodeAddress> e : ADDRESSES.entrySet()) {
                float d = AMapUtils.calculateLineDistance(p, e.getKey());
                if (d <= nearest) {
                    nearest = d;
                    found = e.getValue();
                }
            }
        }
        if (found == null) throw new AMapException();
        return found;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener l = listener;
        if (l == null) return;
        RegeocodeAddress address = null;
        int code = AMapException.CODE_AMAP_SUCCESS;
        try {
            address = getFromLocation(query);
        } catch (AMapException e) {
            code = 1804;
        }
        final RegeocodeResult result = new RegeocodeResult(query, address);
        final int rCode = code;
        new Handler(Looper.getMainLooper()).post(() -> l.onRegeocodeSearched(result, rCode));
    }

    private static LatLng toAmap(LatLonPoint point, String latLonType) {
        LatLng p = new LatLng(point.getLatitude(), point.getLongitude());
        return GPS.equals(latLonType) ? new CoordinateConverter(null).from(CoordinateConverter.CoordType.GPS).coord(p).convert() : p;
    }
}
