// Stand-in for the IndicatorSeekBar library (com.warkiz.widget), not served: only the members this app calls.
package com.warkiz.widget;

public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    /** true when the user moved the thumb, false when the code set the progress. */
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
