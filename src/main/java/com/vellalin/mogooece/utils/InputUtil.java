/*
 * Static helpers that show or hide the soft keyboard through InputMethodManager, either for the
 * focused view of an Activity or for a given EditText. Also hit-tests a touch against a
 * LinearLayout's position in the window.
 */
package com.vellalin.mogooece.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

public class InputUtil {
    //隐藏键盘
    public static void hideSoftInputView(Activity mActivity) {
        InputMethodManager manager = ((InputMethodManager) mActivity
                .getSystemService(Activity.INPUT_METHOD_SERVICE));

        // Does nothing when the window's softInputMode is SOFT_INPUT_STATE_HIDDEN. It also does
        // nothing when no view has focus, because there is then no window token to pass.
        if (mActivity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {

            if (mActivity.getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static boolean isShouldHideKeyboardForLivePush(View v, MotionEvent event) {
        // A null view or any view that is not a LinearLayout returns false.
        if ((v != null) && (v instanceof LinearLayout)) {
            // getLocationInWindow fills l with the view's top-left corner. For example, l = {0,
            // 1200} with height 100 and width 720 gives top 1200, bottom 1300 and right 720.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return event.getX() > left && event.getX() < right
                    && event.getY() < top && event.getY() < bottom;
        }
        return false;
    }

    public static void hideInput(Activity activity, EditText edt) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edt.getWindowToken(), 0);
    }

    public static void showSoftInputView(Activity mActivity) {
        InputMethodManager manager = ((InputMethodManager) mActivity
                .getSystemService(Activity.INPUT_METHOD_SERVICE));

        // toggleSoftInput flips the keyboard, so calling it while the keyboard is open hides it;
        // HIDE_NOT_ALWAYS is passed as the hide flags.
        manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showSoftKeyboard(EditText editText) {
        // get() is read at once while the parameter still holds the EditText, so it cannot be null
        // here; editText itself must be non-null.
        WeakReference<EditText> editTextWeakReference = new WeakReference<>(editText);
        InputMethodManager inputManager = (InputMethodManager) editTextWeakReference.get().getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editTextWeakReference.get(), 0);
    }

    //隐藏输入法键盘
    public static boolean hideSoftInput(EditText editText) {
        WeakReference<EditText> editTextWeakReference = new WeakReference<>(editText);
        InputMethodManager inputManager = (InputMethodManager) editTextWeakReference.get().getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Passes through the boolean that hideSoftInputFromWindow returns.
        return inputManager.hideSoftInputFromWindow(editTextWeakReference.get().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
