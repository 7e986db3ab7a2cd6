/*
 * Maps each AppBarLayout offset to one of three states and calls the listener only when the state
 * changes, so scrolling within one state makes no calls.
 */
package com.tortetia.zhijia.mvp.ui.widget;

import android.support.design.widget.AppBarLayout;

/**
 * Turns an AppBarLayout's offsets into expanded / collapsed / in-between changes; each change is
 * told once.
 */
public class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public interface OnStateChangedListener {
        void onExpanded();

        void onCollapsed();

        void onInternediate();

        void onInternediateFromExpand();

        void onInternediateFromCollapsed();
    }

    private enum State {EXPANDED, COLLAPSED, INTERMEDIATE}

    /**
     * Starting as INTERMEDIATE means a first offset of 0 or of the full range fires a callback,
     * while a first in-between offset fires none.
     */
    private State state = State.INTERMEDIATE;
    private OnStateChangedListener listener;

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // With a scroll range of 300: offset 0 gives EXPANDED, -300 or beyond gives COLLAPSED, and
        // -120 gives INTERMEDIATE.
        State next = verticalOffset == 0 ? State.EXPANDED
                : Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() ? State.COLLAPSED
                : State.INTERMEDIATE;
        // The state is tracked even with no listener, so a listener set later hears only the
        // changes after it is set.
        if (next == state || listener == null) {
            state = next;
            return;
        }
        State previous = state;
        state = next;
        if (next == State.EXPANDED) {
            listener.onExpanded();
        } else if (next == State.COLLAPSED) {
            listener.onCollapsed();
        } else {
            listener.onInternediate();
            // previous is not INTERMEDIATE here, so it is EXPANDED or COLLAPSED, and exactly one
            // follow-up runs after onInternediate.
            if (previous == State.EXPANDED) {
                listener.onInternediateFromExpand();
            } else {
                listener.onInternediateFromCollapsed();
            }
        }
    }
}
