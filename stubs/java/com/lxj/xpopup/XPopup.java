package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/** 替身（XPopup 库不在 Maven 仓库） */
public class XPopup {
    public static class Builder {
        private boolean autoOpenSoftInput;

        /**
         * Ignores context, unlike XPopup's Builder, which stores it.
         */
        public Builder(Context context) {
        }

        public Builder autoOpenSoftInput(boolean autoOpenSoftInput) {
            this.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.autoOpenSoftInput = autoOpenSoftInput;
            return popupView;
        }
    }
}
