/*
 * Stand-in for android.databinding.adapters.TextViewBindingAdapter from the Android data-binding
 * adapters library (com.android.databinding:adapters), which no registry here serves. This is not
 * the real library: it is written from what this app's binding classes call, the text setter, the
 * watcher of two-way bindings and the getter they read back.
 */
package android.databinding.adapters;

import android.databinding.InverseBindingListener;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Key of the view tag that holds the watcher setTextWatcher put on. View.setTag(int, Object)
     * takes any key whose top byte is at least 2, and aapt never gives type byte 0xff.
     */
    private static final int TEXT_WATCHER_KEY = 0x7fff0002;

    /**
     * Sets text unless the view shows the same already (an equal Spanned, or the same characters;
     * null is the empty text), so a two-way bound field being typed into keeps its cursor.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence shown = view.getText();
        boolean same = text instanceof Spanned ? text.equals(shown) : TextUtils.equals(text == null ? "" : text, shown);
        if (!same) {
            view.setText(text);
        }
    }

    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    /**
     * Puts a watcher calling the given callbacks on view in place of the one an earlier call put
     * there (none when all are null). textAttrChanged runs on every change: it is how typed text
     * reaches a two-way bound field.
     */
    public static void setTextWatcher(TextView view, final BeforeTextChanged before,
            final OnTextChanged on, final AfterTextChanged after,
            final InverseBindingListener textAttrChanged) {
        TextWatcher old = (TextWatcher) view.getTag(TEXT_WATCHER_KEY);
        if (old != null) {
            view.removeTextChangedListener(old);
        }
        TextWatcher watcher = before == null && on == null && after == null && textAttrChanged == null ? null
                : new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
                        if (before != null) {
                            before.beforeTextChanged(s, start, count, afterCount);
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                        if (on != null) {
                            on.onTextChanged(s, start, beforeCount, count);
                        }
                        if (textAttrChanged != null) {
                            textAttrChanged.onChange();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (after != null) {
                            after.afterTextChanged(s);
                        }
                    }
                };
        view.setTag(TEXT_WATCHER_KEY, watcher);
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
    }

    public interface AfterTextChanged {
        void afterTextChanged(Editable s);
    }

    public interface BeforeTextChanged {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }
}
