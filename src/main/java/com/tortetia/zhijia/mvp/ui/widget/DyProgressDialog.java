/*
 * A dialog showing a loading indicator and an optional message, created only through Builder.
 * build resolves a message resource ID over a plain string and falls back to a default theme.
 * onCreate inflates the layout, makes the window 80% opaque, fills in the message and starts the
 * indicator. setMessage can be called before or after the dialog is shown.
 */
package com.tortetia.zhijia.mvp.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tortetia.zhijia.R;
import com.wang.avi.AVLoadingIndicatorView;

public class DyProgressDialog extends AlertDialog {

    private static final int DELAY = 150;
    private static final int DURATION = 1500;
    private int size;

    private CharSequence message;

    /**
     * Private: only Builder.build creates instances. The cancel listener is attached only when one
     * is given.
     */
    private DyProgressDialog(final Context context, final String message, @StyleRes final int theme, final boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, theme);

        this.message = message;

        setCancelable(cancelable);
        if (cancelListener != null) {
            setOnCancelListener(cancelListener);
        }
    }

    private void initMessage() {
        // A null or empty message leaves the title TextView with whatever text the layout gives
        // it.
        if (message != null && message.length() > 0) {
            ((TextView) findViewById(R.id.dmax_spots_title)).setText(message);
        }
    }

    private void initProgress() {
        AVLoadingIndicatorView avi;
        avi = (AVLoadingIndicatorView) findViewById(R.id.avliv_loading);
        // Starts the indicator animation; it runs from onCreate, so it begins as soon as the
        // dialog is first shown.
        avi.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initMessage and initProgress, whose findViewById calls search this
        // layout.
        setContentView(R.layout.dmax_spots_dialog);
        // Touches outside the dialog never dismiss it; only the cancelable setting governs the
        // back key.
        setCanceledOnTouchOutside(false);

        //设置背景透明度
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.8f;   // 设置弹框窗口的透明度，取值在0.0~1.0之间
        window.setAttributes(lp);

        initMessage();
        initProgress();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void setMessage(CharSequence message) {
        this.message = message;
        // Before the dialog is shown, its views do not exist yet, so the message is only stored
        // and onCreate applies it later.
        if (isShowing()) {
            initMessage();
        }
    }

    public static class Builder {

        private Context context;
        private String message;
        private int messageId;
        /**
         * Dialogs can be cancelled unless the caller turns this off.
         */
        private boolean cancelable = true;
        private OnCancelListener cancelListener;
        @StyleRes
        private int themeId;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(@StringRes int messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelListener(OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setTheme(@StyleRes int theme) {
            this.themeId = theme;
            return this;
        }

        public AlertDialog build() {
            // A non-zero messageId wins over the string message and needs a non-null context for
            // getString. A themeId of 0 falls back to R.style.SpotsDialogDefault.
            return new DyProgressDialog(context, messageId != 0 ? context.getString(messageId) : message, themeId != 0 ? themeId : R.style.SpotsDialogDefault, cancelable, cancelListener);
        }
    }
}
