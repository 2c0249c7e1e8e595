/*
 * Stand-in for android.databinding.ObservableField from the Android data-binding runtime library
 * (com.android.databinding:library), which no registry here serves. This is not the real library:
 * it keeps only what this app uses.
 */
package android.databinding;

import java.io.Serializable;

/**
 * An observable holder for one value. set() notifies listeners (property id 0) when the new value
 * is not the same object as the old one.
 */
public class ObservableField<T> extends BaseObservable implements Serializable {
    static final long serialVersionUID = 1L;
    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
