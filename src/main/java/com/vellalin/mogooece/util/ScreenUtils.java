/*
 * Gives screen measurements from the application context: the display size is read once into a
 * static Point, and dp2px scales by the display density.
 */
package com.vellalin.mogooece.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.vellalin.mogooece.VellalinEceApplication;

public final class ScreenUtils {

    private static Context getAppContext() {
        return VellalinEceApplication.getContext();
    }

    private static Point size;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private static Point getScreenSize() {
        if (size == null) {
            WindowManager wm = (WindowManager) getAppContext().getSystemService(
                    Context.WINDOW_SERVICE);
            Display d = wm.getDefaultDisplay();
            // The new Point is assigned to size before getSize fills it; later calls return this
            // cached value.
            d.getSize(size = new Point());
        }
        return size;
    }

    public static int getScreenWidth() {
        return getScreenSize().x;
    }

    /**
     * 根据手机的分辨率从 dp 转成为 px(像素)
     */
    public static int dp2px(float dpValue) {
        final float scale = getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest, e.g. 15dp at density 1.5 gives 22.5 +
        // 0.5 = 23.
        return (int) (dpValue * scale + 0.5f);
    }
}
