// Stand-in for AMap's search SDK (com.amap.api.services), not served: a client of a vendor cloud that can't be reached; only the members this app calls.
package com.amap.api.services.weather;

/** A forecast result; this app asks only for live weather. */
public class LocalWeatherForecastResult {
}
