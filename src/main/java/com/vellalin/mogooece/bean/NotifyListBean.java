/*
 * Response bean holding a success flag and a list of notifications. Each Notify is observable: its
 * three setters store the value and then fire notifyPropertyChanged with the matching BR id, so a
 * bound item view refreshes only that field. messageId and status have getters only.
 */
package com.vellalin.mogooece.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.vellalin.mogooece.BR;

import java.util.List;

/**
 * One page of notifications.
 */
public class NotifyListBean {

    private boolean success;
    private List<Notify> data;

    public boolean isSuccess() {
        return success;
    }

    public List<Notify> getData() {
        return data;
    }

    /**
     * Observed by item_notify. status is the read state as text ("未读" for unread).
     */
    public static class Notify extends BaseObservable {

        private String messageId;
        private String messageType;
        private String recDate;
        private String content;
        private String status;

        @Bindable
        public String getMessageId() {
            return messageId;
        }

        @Bindable
        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
            // The BR id must name the same @Bindable property as the getter, or the bound view
            // misses the update.
            notifyPropertyChanged(BR.messageType);
        }

        @Bindable
        public String getRecDate() {
            return recDate;
        }

        public void setRecDate(String recDate) {
            this.recDate = recDate;
            notifyPropertyChanged(BR.recDate);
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
        public String getStatus() {
            return status;
        }
    }
}
