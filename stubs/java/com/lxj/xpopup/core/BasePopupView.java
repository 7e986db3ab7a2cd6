// Stand-in for the XPopup library (com.lxj.xpopup), not served: only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * A pop-up whose content is this view, shown in a plain Dialog (so Robolectric's ShadowDialog
 * finds it). The content is built on the first show().
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, on the first show(), before onCreate. */
    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    /** Places the window before it shows; the base pop-up stays centred. */
    protected void placeWindow(Window window) {
    }

    public BasePopupView show() {
        final XPopupCallback callback = popupInfo.xPopupCallback;
        if (dialog == null) {
            initPopupContent();
            onCreate();
            if (callback != null) callback.onCreated();
            dialog = new Dialog(getContext()) {
                @Override
                public void onBackPressed() {
                    if (callback != null && callback.onBackPressed()) return;
                    if (popupInfo.isDismissOnBackPressed) super.onBackPressed();
                }
            };
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setCanceledOnTouchOutside(popupInfo.isDismissOnTouchOutside);
            dialog.setOnDismissListener(d -> {
                if (callback != null) callback.onDismiss();
            });
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!popupInfo.hasShadowBg) window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        if (callback != null) callback.beforeShow();
        placeWindow(dialog.getWindow());
        dialog.show();
        if (callback != null) callback.onShow();
        return this;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
