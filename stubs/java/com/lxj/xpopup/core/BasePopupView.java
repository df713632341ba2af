package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

/**
 * 替身：XPopup 库不在 Maven 仓库中。弹窗盖在 Activity 内容之上，点击空白处关闭；
 * autoOpenSoftInput 时显示后聚焦输入框并弹出软键盘
 */
public abstract class BasePopupView extends FrameLayout {
    public boolean autoOpenSoftInput;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> dismiss());
    }

    public BasePopupView show() {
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
