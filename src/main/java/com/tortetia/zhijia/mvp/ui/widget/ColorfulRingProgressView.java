package com.tortetia.zhijia.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring beside a day-report figure; the screen only places it.
 */
public class ColorfulRingProgressView extends View {

    public ColorfulRingProgressView(Context context) {
        super(context);
    }

    public ColorfulRingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
