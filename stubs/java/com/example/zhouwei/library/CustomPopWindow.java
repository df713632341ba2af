/*
 * This stub is itself a PopupWindow, while the library's CustomPopWindow wraps one and builds it
 * in create.
 */
package com.example.zhouwei.library;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/** 替身（CustomPopWindow 库不在 Maven 仓库）：PopupWindow 加上本项目调用的成员 */
public class CustomPopWindow extends PopupWindow {
    private CustomPopWindow(Context context) {
        super(context);
    }

    public void dissmiss() {
        dismiss();
    }

    public static class PopupWindowBuilder {
        private CustomPopWindow popupWindow;

        public PopupWindowBuilder(Context context) {
            popupWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            popupWindow.setContentView(view);
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            popupWindow.setAnimationStyle(animationStyle);
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            return this;
        }

        public CustomPopWindow create() {
            return popupWindow;
        }
    }
}
