// Stand-in for the Android-PickerView library (com.bigkoo.pickerview), not served: only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    /** Called once with the inflated custom layout, for the caller to wire its buttons. */
    void customLayout(View v);
}
