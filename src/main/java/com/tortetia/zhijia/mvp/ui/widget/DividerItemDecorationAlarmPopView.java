package com.tortetia.zhijia.mvp.ui.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * The divider between the rows of the alarm time pop-up.
 */
public class DividerItemDecorationAlarmPopView extends DividerItemDecoration {

    public DividerItemDecorationAlarmPopView(Context context, int orientation) {
        super(context, orientation);
    }
}
