// Stand-in for the XPopup library (com.lxj.xpopup), not served: only the members this app calls.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Top, Bottom
}
