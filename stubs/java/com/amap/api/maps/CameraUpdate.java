// Stand-in for AMap's map SDK (com.amap.api.maps), not served: a plain stand-in for AMap's map renderer; only the members this app calls.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A camera move, worked out against the map's current camera and view size when applied. */
public final class CameraUpdate {
    interface Move {
        CameraPosition from(AMap map);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
