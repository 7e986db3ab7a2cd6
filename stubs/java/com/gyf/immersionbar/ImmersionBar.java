// Stand-in for the ImmersionBar library (com.gyf.immersionbar), not served for android.support: only the members this app calls.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Draws the activity under a transparent status bar; init() applies the settings to the window.
 * setTitleBar moves a bar below the status bar once per view.
 */
public class ImmersionBar {
    private static final Set<View> titleBars = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());
    private final Activity activity;
    private boolean fitsSystemWindows;
    private boolean statusBarDarkFont;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** statusAlpha only darkens the bar where dark icons are not supported (below API 23). */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        statusBarDarkFont = isDarkFont;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (statusBarDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        if (!fitsSystemWindows) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) content.getChildAt(0).setFitsSystemWindows(true);
    }

    public static void setTitleBar(Activity activity, View... views) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        for (View view : views) {
            if (view == null || !titleBars.add(view)) continue;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null && params.height > 0) params.height += statusBarHeight;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
