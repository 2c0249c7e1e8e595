/*
 * Shows short Snackbars tinted by background color: showResource takes a string resource and the
 * caller's color, while the four message methods each use their own fixed ARGB color.
 */
package com.vellalin.mogooece.util;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarUtils {

    public static void showResource(View view, int res, int color) {
        // Snackbar.make finds a suitable parent from the given view, so any view in the visible
        // hierarchy works.
        setBackground(Snackbar.make(view, res, Snackbar.LENGTH_SHORT), color).show();
    }

    public static void showSuccess(View view, String message) {
        setBackground(Snackbar.make(view, message, Snackbar.LENGTH_SHORT), 0xFF4CAF50).show();
    }

    public static void showError(View view, String message) {
        setBackground(Snackbar.make(view, message, Snackbar.LENGTH_SHORT), 0xFFF44336).show();
    }

    public static void showWarning(View view, String message) {
        setBackground(Snackbar.make(view, message, Snackbar.LENGTH_SHORT), 0xFFFFC107).show();
    }

    public static void showInfo(View view, String message) {
        setBackground(Snackbar.make(view, message, Snackbar.LENGTH_SHORT), 0xFF2195F3).show();
    }

    private static View getSnackbarView(Snackbar snackbar) {
        return snackbar != null ? snackbar.getView() : null;
    }

    /**
     * Returns the same Snackbar so callers can chain show(); a null snackbar or view skips the
     * tint.
     */
    private static Snackbar setBackground(Snackbar snackbar, int color) {
        View view = getSnackbarView(snackbar);
        if (view != null) {
            view.setBackgroundColor(color);
        }
        return snackbar;
    }
}
