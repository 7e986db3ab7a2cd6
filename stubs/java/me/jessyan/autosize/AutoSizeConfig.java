// Stand-in for AndroidAutoSize (me.jessyan.autosize), not served: only the members this app calls.
package me.jessyan.autosize;

import me.jessyan.autosize.external.ExternalAdaptManager;

/** The adaptation settings (kept; the stand-in adapts nothing). */
public final class AutoSizeConfig {
    /**
     * Only kept: nothing in this stub calls onAdaptBefore or onAdaptAfter, unlike AndroidAutoSize,
     * which calls them around each screen it adapts.
     */
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private final ExternalAdaptManager externalAdaptManager = new ExternalAdaptManager();
    private boolean customFragment;
    private boolean excludeFontScale;
    private onAdaptListener onAdaptListener;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        this.onAdaptListener = onAdaptListener;
        return this;
    }

    public ExternalAdaptManager getExternalAdaptManager() {
        return externalAdaptManager;
    }

    public boolean isCustomFragment() {
        return customFragment;
    }

    public boolean isExcludeFontScale() {
        return excludeFontScale;
    }

    public onAdaptListener getOnAdaptListener() {
        return onAdaptListener;
    }
}
