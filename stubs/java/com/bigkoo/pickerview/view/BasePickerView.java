// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), not served: only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.CustomListener;

/**
 * A plain Dialog holding the custom layout and a platform wheel (at the bottom of the screen
 * unless built as a dialog).
 */
public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout rootView;
    private final Dialog dialog;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener, boolean isDialog, boolean outSideCancelable) {
        this.context = context;
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, rootView, false);
            rootView.addView(custom);
            if (customListener != null) customListener.customLayout(custom);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        if (!isDialog) dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /** Puts the wheel into the custom layout's ViewGroup with that id name, else below the custom layout. */
    protected void addWheel(View wheel, String idName) {
        View holder = rootView.findViewById(context.getResources().getIdentifier(idName, "id", context.getPackageName()));
        (holder instanceof ViewGroup ? (ViewGroup) holder : rootView).addView(wheel);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
