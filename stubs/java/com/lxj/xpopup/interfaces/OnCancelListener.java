// Stand-in for the XPopup library (com.lxj.xpopup), not served: only the members this app calls.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
