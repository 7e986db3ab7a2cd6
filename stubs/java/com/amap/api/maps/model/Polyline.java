// Stand-in for AMap's map SDK (com.amap.api.maps), not served: a plain stand-in for AMap's map renderer; only the members this app calls.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A polyline kept in its map's list until remove(); nothing is drawn. */
public final class Polyline {
    private final List<Polyline> owner;
    private final PolylineOptions options;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.owner = owner;
        this.options = options;
        owner.add(this);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.getPoints());
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public void remove() {
        owner.remove(this);
    }
}
