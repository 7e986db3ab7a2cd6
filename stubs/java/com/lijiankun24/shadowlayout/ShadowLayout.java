// Stand-in for the ShadowLayout library (com.lijiankun24.shadowlayout), not served: only the members this app calls.
package com.lijiankun24.shadowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout whose shadow radius is shown as the platform elevation. */
public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShadowRadius(float shadowRadius) {
        setElevation(shadowRadius);
    }
}
