// Stand-in for AMap's location SDK (com.amap.api.location), not served: a device, so its fixes come from Android's own location service; only the members this app calls.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
