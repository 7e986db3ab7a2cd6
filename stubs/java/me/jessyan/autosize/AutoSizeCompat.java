// Stand-in for AndroidAutoSize (me.jessyan.autosize), not served: only the members this app calls.
package me.jessyan.autosize;

import android.content.res.Resources;

/** Density conversion for a design size; the stand-in leaves the resources' metrics as they are. */
public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
    }
}
