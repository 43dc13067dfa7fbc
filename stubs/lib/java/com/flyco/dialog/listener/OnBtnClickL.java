// Stand-in for FlycoDialog's OnBtnClickL, written from this app's callers: a dialog button's
// click listener.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
