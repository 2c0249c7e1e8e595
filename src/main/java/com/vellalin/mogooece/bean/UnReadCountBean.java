/*
 * Data-binding model for an unread-count response: a success flag and a Count holding the count.
 * Each setter notifies bound views.
 */
package com.vellalin.mogooece.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.vellalin.mogooece.BR;

public class UnReadCountBean extends BaseObservable {

    private boolean success;
    private Count data;

    @Bindable
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
        notifyPropertyChanged(BR.success);
    }

    @Bindable
    public Count getData() {
        return data;
    }

    public void setData(Count data) {
        this.data = data;
        notifyPropertyChanged(BR.data);
    }

    public static class Count extends BaseObservable{
        @Bindable
        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
            notifyPropertyChanged(BR.count);
        }

        /**
         * The count is a String, so a view can show it without conversion, but any numeric
         * comparison needs parsing first.
         */
        private String count;
    }
}
