/*
 * Static helpers that show short Snackbars on a view, with the default background or a chosen
 * color. confirm, info, warning and alert fix that color to green, blue, orange and red.
 */
package com.vellalin.mogooece.utils;

import android.support.annotation.ColorInt;
import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarUtil {
    /**
     * 通用
     */
    public static void show(View view, String content) {
        Snackbar.make(view, content, Snackbar.LENGTH_SHORT)
                .show();
    }

    /**
     * 通用
     */
    public static void show(View view, int content) {
        // content is a string resource id, not text to display.
        Snackbar.make(view, content, Snackbar.LENGTH_SHORT)
                .show();
    }

    /**
     * 提示
     */
    public static void show(View view, String content, int color) {
        Snackbar snackbar = Snackbar.make(view, content, Snackbar.LENGTH_SHORT);
        colorSnackBar(snackbar, color)
                .show();
    }

    /**
     * 提示
     */
    public static void show(View view, int resId, int color) {
        // The same resource-id form as above, with a custom background color.
        Snackbar snackbar = Snackbar.make(view, resId, Snackbar.LENGTH_SHORT);
        colorSnackBar(snackbar, color)
                .show();
    }

    /**
     * 确定
     */
    public static void confirm(View view, String content) {
        colorSnackBar(Snackbar.make(view, content, Snackbar.LENGTH_SHORT), green)
                .show();
    }

    /**
     * 通知
     */
    public static void info(View view, String content) {
        colorSnackBar(Snackbar.make(view, content, Snackbar.LENGTH_SHORT), blue)
                .show();
    }

    /**
     * 警告
     */
    public static void warning(View view, String content) {
        colorSnackBar(Snackbar.make(view, content, Snackbar.LENGTH_SHORT), orange)
                .show();
    }

    /**
     * 错误
     */
    public static void alert(View view, String content) {
        colorSnackBar(Snackbar.make(view, content, Snackbar.LENGTH_SHORT), red)
                .show();
    }

    /**
     * ARGB values whose leading ff gives full opacity. Callers may pass them to show, as
     * LoginModel passes red.
     */
    public static final int green = 0xff4caf50;
    public static final int red = 0xfff44336;
    public static final int blue = 0xff2195f3;
    public static final int orange = 0xffffC107;

    /**
     * A null snackbar yields null, and colorSnackBar then returns it without coloring it.
     */
    private static View getSnackBarLayout(Snackbar snackbar) {
        if (snackbar != null) {
            return snackbar.getView();
        }
        return null;
    }

    /**
     * 设置背景颜色
     */
    private static Snackbar colorSnackBar(Snackbar snackbar, @ColorInt int
            color) {
        View snackBarView = getSnackBarLayout(snackbar);
        if (snackBarView != null) {
            // Paints the Snackbar's root view with the given color.
            snackBarView.setBackgroundColor(color);
        }
        return snackbar;
    }
}
