// Stand-in for AndroidAutoSize (me.jessyan.autosize), not served: only the members this app calls.
package me.jessyan.autosize.external;

/** How one screen is to be adapted: on its width or height, to a design size in dp. */
public class ExternalAdaptInfo {
    private final boolean isBaseOnWidth;
    private final float sizeInDp;

    public ExternalAdaptInfo(boolean isBaseOnWidth, float sizeInDp) {
        this.isBaseOnWidth = isBaseOnWidth;
        this.sizeInDp = sizeInDp;
    }

    public boolean isBaseOnWidth() {
        return isBaseOnWidth;
    }

    public float getSizeInDp() {
        return sizeInDp;
    }
}
