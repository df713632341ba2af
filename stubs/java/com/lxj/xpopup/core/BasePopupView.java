package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

/** 替身（XPopup 库不在 Maven 仓库）：show 把弹窗盖在 Activity 上，dismiss 移除 */
public abstract class BasePopupView extends FrameLayout {
    public boolean autoOpenSoftInput;

    public BasePopupView(Context context) {
        super(context);
    }

    public BasePopupView show() {
        // Attaches instantly with no animation, unlike XPopup, whose show animates over a dimmed
        // backdrop.
        if (getParent() == null) {
            ((Activity) getContext()).addContentView(this, new ViewGroup.LayoutParams(-1, -1));
        }
        if (autoOpenSoftInput && requestFocus()) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(findFocus(), 0);
        }
        return this;
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
