// Stand-in for AMap's map SDK (com.amap.api.maps), not served: a plain stand-in for AMap's map renderer; only the members this app calls.
package com.amap.api.maps;

public final class UiSettings {
    private boolean zoomControls = true, rotateGestures = true, tiltGestures = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControls;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGestures;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGestures;
    }
}
