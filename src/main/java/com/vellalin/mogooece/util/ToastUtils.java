/*
 * Shows one custom toast at a time: each show cancels the previous Toast before building a new
 * one. The view is a centered TextView styled by a single lazily created ToastView, whose layout
 * params and rounded translucent background are shared by every toast it builds.
 */
package com.vellalin.mogooece.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalin.mogooece.VellalinEceApplication;

public class ToastUtils {

    private static Toast toast;

    private static Context getAppContext() {
        return VellalinEceApplication.getContext();
    }

    private static class ToastView {
        private static final int textColor = Color.rgb(250, 250, 250);
        /**
         * 10dp converted to pixels, e.g. 30 at density 3.0; used for inner padding, side margin
         * and corner radius.
         */
        private int padding = ScreenUtils.dp2px(10);
        private GradientDrawable background;
        private ViewGroup.LayoutParams layoutParams;

        ToastView() {
            /* 得到屏幕宽度 */
            int width = ScreenUtils.getScreenWidth();
            /* 创建LayoutParams */
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Width is the screen width less two paddings, e.g. 1080 - 2 × 30 = 1020 pixels.
            layoutParams.width = width - padding * 2;
        /* 创建圆角矩形背景 */
            background = new GradientDrawable();
            // Alpha 180 of 255 makes the black background translucent.
            background.setColor(Color.argb(180, 0, 0, 0));
            // Integer division halves the padding, e.g. 30 / 2 = 15 pixels; an odd padding like 15
            // gives 7.
            background.setCornerRadius(padding / 2);
        }

        View createView(Context context, CharSequence text) {
            TextView toastView = new TextView(context);
        /* 设置内边距、背景、字体样式 */
            toastView.setLayoutParams(layoutParams);
            toastView.setPadding(padding, padding, padding, padding);
            toastView.setBackgroundDrawable(background);
            toastView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            toastView.setTextColor(ToastView.textColor);
            toastView.setGravity(Gravity.CENTER);
            toastView.setText(text);
            return toastView;
        }
    }

    private static ToastView toastView;

    private static ToastView getToastView() {
        if (toastView == null) {
            toastView = new ToastView();
        }
        return toastView;
    }

    public static void show(CharSequence text) {
        // Uses the application context and the short duration.
        show(getAppContext(), text, Toast.LENGTH_SHORT);
    }

    public static void show(Context ctx, CharSequence text, int duration) {
        // Null or empty text returns before cancelling, so an earlier toast stays on screen.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (toast != null) {
            // Cancelling first keeps rapid calls from queuing toasts behind each other.
            toast.cancel();
        }
        toast = makeToast(ctx, text, duration);
        toast.show();
    }

    private static Toast makeToast(Context ctx, CharSequence text, int duration) {
        // Also assigns the static field, which show then sets again to the same object.
        toast = new Toast(ctx);
    /* 创建Toast视图对象 */
        View view = getToastView().createView(ctx, text);
    /* 设置Toast对象的属性 */
        toast.setView(view);
        toast.setDuration(duration);
        return toast;
    }
}
