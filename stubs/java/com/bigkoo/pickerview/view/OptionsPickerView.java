// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), not served: only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/** One column of options on a NumberPicker; returnData reports the index on it. */
public class OptionsPickerView<T> extends BasePickerView {
    /**
     * The wheel sits in the custom layout's "optionspicker" view; setPicker relabels it and sets
     * it back to index 0, and the listener fires only on returnData, with 0 for the second and
     * third indexes.
     */
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes, CustomListener customListener,
                             boolean isDialog, boolean outSideCancelable) {
        super(context, layoutRes, customListener, isDialog, outSideCancelable);
        this.listener = listener;
        wheel = new NumberPicker(context);
        addWheel(wheel, "optionspicker");
    }

    public void setPicker(List<T> optionsItems) {
        String[] labels = new String[optionsItems.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(optionsItems.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, labels.length - 1));
        wheel.setDisplayedValues(labels.length > 0 ? labels : null);
        wheel.setValue(0);
    }

    public void setSelectOptions(int option1) {
        wheel.setValue(option1);
    }

    public void returnData() {
        if (listener != null) listener.onOptionsSelect(wheel.getValue(), 0, 0, rootView);
    }
}
