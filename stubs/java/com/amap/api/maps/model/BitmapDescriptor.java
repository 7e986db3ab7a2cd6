// Stand-in for AMap's map SDK (com.amap.api.maps), not served: a plain stand-in for AMap's map renderer; only the members this app calls.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.view.View;

/** Keeps what the icon was made from (a resource id, a bitmap or a view); nothing is drawn. */
public final class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;
    private final View view;

    BitmapDescriptor(int resourceId, Bitmap bitmap, View view) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
        this.view = view;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Stand-in read-back: the resource id given to fromResource, else 0. */
    public int getResourceId() {
        return resourceId;
    }

    /** Stand-in read-back: the view given to fromView, else null. */
    public View getView() {
        return view;
    }
}
