// Stand-in for AMap's search SDK (com.amap.api.services), not served: a client of a vendor cloud that can't be reached; only the members this app calls.
package com.amap.api.services.geocoder;

/** A forward geocoding result; this app never asks for one. */
public class GeocodeResult {
}
