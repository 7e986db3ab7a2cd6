// Stand-in for the IndicatorSeekBar library (com.warkiz.widget), not served: only the members this app calls.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A platform SeekBar that reports to an OnSeekChangeListener. The indicator text (format with
 * "${PROGRESS}" replaced by the progress) is kept as the content description.
 */
public class IndicatorSeekBar extends SeekBar {
    private OnSeekChangeListener onSeekChangeListener;
    private String indicatorTextFormat = "${PROGRESS}";

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setContentDescription(indicatorTextFormat.replace("${PROGRESS}", String.valueOf(progress)));
                if (onSeekChangeListener != null) onSeekChangeListener.onSeeking(new SeekParams(IndicatorSeekBar.this, progress, fromUser));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onSeekChangeListener != null) onSeekChangeListener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onSeekChangeListener != null) onSeekChangeListener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener onSeekChangeListener) {
        this.onSeekChangeListener = onSeekChangeListener;
    }

    public void setIndicatorTextFormat(String format) {
        indicatorTextFormat = format;
        setContentDescription(format.replace("${PROGRESS}", String.valueOf(getProgress())));
    }

    public synchronized void setProgress(float progress) {
        setProgress(Math.round(progress));
    }
}
