/*
 * Data-binding model for one notification detail response: a success flag and a single Notify.
 * Notify holds content, id, type, type value, received date and a used flag. Every setter in both
 * classes notifies through BaseObservable, so bound views refresh on any change. Both classes are
 * Serializable, so a detail can go into an Intent extra or Bundle.
 */
package com.vellalin.mogooece.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.vellalin.mogooece.BR;

import java.io.Serializable;

public class NotifyDetailBean extends BaseObservable
        implements Serializable {

    private boolean success;
    private Notify data;

    @Bindable
    public boolean isSuccess() {
        return success;
    }

    @Bindable
    public Notify getData() {
        return data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
        notifyPropertyChanged(BR.success);
    }

    public void setData(Notify data) {
        this.data = data;
        notifyPropertyChanged(BR.data);
    }

    public static class Notify extends BaseObservable implements Serializable {

        private String content;
        private String messageId;
        private String messageTypeValue;
        /**
         * recDate is kept as a String exactly as received; nothing here parses it.
         */
        private String recDate;
        private String messageType;
        private boolean isUsed;

        @Bindable
        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
            notifyPropertyChanged(BR.messageId);
        }

        @Bindable
        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
            notifyPropertyChanged(BR.messageType);
        }

        @Bindable
        public String getMessageTypeValue() {
            return messageTypeValue;
        }

        public void setMessageTypeValue(String messageTypeValue) {
            this.messageTypeValue = messageTypeValue;
            notifyPropertyChanged(BR.messageTypeValue);
        }

        @Bindable
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
            notifyPropertyChanged(BR.content);
        }

        @Bindable
        public String getRecDate() {
            return recDate;
        }

        public void setRecDate(String recDate) {
            this.recDate = recDate;
            notifyPropertyChanged(BR.recDate);
        }

        /**
         * Data binding drops the is prefix, so isUsed maps to BR.used, the id that setUsed
         * notifies.
         */
        @Bindable
        public boolean isUsed() {
            return isUsed;
        }

        public void setUsed(boolean used) {
            isUsed = used;
            notifyPropertyChanged(BR.used);
        }

    }
}
