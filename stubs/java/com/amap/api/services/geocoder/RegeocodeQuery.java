// Stand-in for AMap's search SDK (com.amap.api.services), not served: a client of a vendor cloud that can't be reached; only the members this app calls.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;
    private final String latLonType;

    /** latLonType: GeocodeSearch.AMAP or GeocodeSearch.GPS. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public float getRadius() {
        return radius;
    }

    public String getLatLonType() {
        return latLonType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RegeocodeQuery)) return false;
        RegeocodeQuery q = (RegeocodeQuery) o;
        return radius == q.radius && (point == null ? q.point == null : point.equals(q.point))
                && (latLonType == null ? q.latLonType == null : latLonType.equals(q.latLonType));
    }

    @Override
    public int hashCode() {
        return (point == null ? 0 : point.hashCode()) * 31 + Float.floatToIntBits(radius);
    }
}
