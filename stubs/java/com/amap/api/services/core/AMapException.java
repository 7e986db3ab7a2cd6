// Stand-in for AMap's search SDK (com.amap.api.services), not served: a client of a vendor cloud that can't be reached; only the members this app calls.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
