// Stand-in for AndroidAutoSize (me.jessyan.autosize), not served: only the members this app calls.
package me.jessyan.autosize;

import android.content.Context;

/** Start-up of the screen-size adaptation; the stand-in only remembers it was started. */
public final class AutoSize {
    private static boolean initialized;

    private AutoSize() {
    }

    public static void initCompatMultiProcess(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
