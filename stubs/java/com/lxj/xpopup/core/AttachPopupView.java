// Stand-in for the XPopup library (com.lxj.xpopup), not served: only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

/** A pop-up shown next to popupInfo.atView: above it for PopupPosition.Top, below it otherwise. */
public abstract class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public AttachPopupView(@NonNull Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
        addView(attachPopupContainer);
    }

    protected Drawable getPopupBackground() {
        return null;
    }

    @Override
    protected void initPopupContent() {
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), attachPopupContainer, true);
        attachPopupContainer.setBackground(getPopupBackground());
    }

    @Override
    protected void placeWindow(Window window) {
        View atView = popupInfo.atView;
        if (atView == null) return;
        int[] location = new int[2];
        atView.getLocationOnScreen(location);
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = popupInfo.isCenterHorizontal ? location[0] + (atView.getWidth() - getMeasuredWidth()) / 2 : location[0];
        // In this stub the pop-up goes below unless PopupPosition.Top is set, whatever the space
        // left on screen; XPopup shows it above the view when there isn't room below.
        params.y = popupInfo.popupPosition == PopupPosition.Top ? location[1] - getMeasuredHeight() : location[1] + atView.getHeight();
        window.setAttributes(params);
    }
}
