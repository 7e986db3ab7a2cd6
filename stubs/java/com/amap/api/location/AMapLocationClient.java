// Stand-in for AMap's location SDK (com.amap.api.location), not served: a device, so its fixes come from Android's own location service; only the members this app calls.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;

/**
 * A started client gives its listener a fix at once and then one every option interval, on the
 * main looper, until stopLocation or onDestroy. A fix is the newer of the GPS and network
 * providers' last known locations (under Robolectric the test sets them through
 * ShadowLocationManager), in AMap (GCJ-02) coordinates as the SDK gives them, with the city of
 * the address the host gave GeocodeSearch for that place ("" if none). With no fix it answers
 * error code 13, the SDK's documented code for "no WiFi, cell or GPS fix".
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, option.getInterval());
            if (listener != null) listener.onLocationChanged(locate());
        }
    };
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public AMapLocationClientOption getLocationOption() {
        return option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Starting a started client keeps its schedule. */
    public void startLocation() {
        if (started) return;
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location l = service == null ? null : service.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (SecurityException | IllegalArgumentException ignored) {
            }
        }
        if (best == null) {
            AMapLocation none = new AMapLocation("");
            none.setErrorCode(13);
            none.setErrorInfo("no location fix");
            return none;
        }
        AMapLocation fix = new AMapLocation(best);
        LatLng p = new CoordinateConverter(context).from(CoordinateConverter.CoordType.GPS)
                .coord(new LatLng(best.getLatitude(), best.getLongitude())).convert();
        fix.setLatitude(p.latitude);
        fix.setLongitude(p.longitude);
        try {
            fix.setCity(new GeocodeSearch(context).getFromLocation(new RegeocodeQuery(
                    new LatLonPoint(p.latitude, p.longitude), 200, GeocodeSearch.AMAP)).getCity());
        } catch (AMapException ignored) {
        }
        return fix;
    }
}
