/*
 * Data-binding model for a list of store entries. Each Data carries an id, photo, name, address,
 * two phone numbers, a live flag, a share URL, a resume field and two fields named el and nl. Here
 * @Bindable sits on the private fields instead of the getters, and the setters notify using the BR
 * ids generated from those fields. Both types are Serializable, so a Data instance can go into an
 * Intent extra or Bundle.
 */
package com.vellalin.mogooece.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.vellalin.mogooece.BR;

import java.io.Serializable;
import java.util.List;

public class StoreCameraListBean extends BaseObservable
implements Serializable{

    private boolean success;
    /**
     * Stays null until setData runs.
     */
    private List<Data> data;

    @Bindable
    public boolean isSuccess() {
        return success;
    }

    @Bindable
    public List<Data> getData() {
        return data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
        notifyPropertyChanged(BR.success);
    }

    /**
     * Replacing the list notifies BR.data once. Changes inside the list, or to a single item, are
     * reported only through that Data's own setters.
     */
    public void setData(List<Data> data) {
        this.data = data;
        notifyPropertyChanged(BR.data);
    }

    public static class Data extends BaseObservable
            implements Serializable{

        /**
         * shareUrl is the only Data field whose setter sends no change notification.
         */
        @Bindable private String shareUrl;


        @Bindable private String id;
        @Bindable private String photo;
        @Bindable private String name;
        @Bindable private String address;
        @Bindable private String customerServiceTel;
        @Bindable private String businessTel;
        /**
         * The getter isIsLive and the setter setIsLive wrap this field, and the setter notifies
         * with BR.isLive.
         */
        @Bindable private boolean isLive;
        @Bindable private String resume;
        @Bindable private String el;
        @Bindable private String nl;

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
            notifyPropertyChanged(BR.id);
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
            notifyPropertyChanged(BR.photo);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
            notifyPropertyChanged(BR.name);
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
            notifyPropertyChanged(BR.address);
        }

        public String getBusinessTel() {
            return businessTel;
        }

        public void setBusinessTel(String businessTel) {
            this.businessTel = businessTel;
            notifyPropertyChanged(BR.businessTel);
        }

        public String getCustomerServiceTel() {
            return customerServiceTel;
        }

        public void setCustomerServiceTel(String customerServiceTel) {
            this.customerServiceTel = customerServiceTel;
            notifyPropertyChanged(BR.customerServiceTel);
        }

        public String getResume() {
            return resume;
        }

        public void setResume(String resume) {
            this.resume = resume;
            notifyPropertyChanged(BR.resume);
        }

        public boolean isIsLive() {
            return isLive;
        }

        public void setIsLive(boolean isLive) {
            this.isLive = isLive;
            notifyPropertyChanged(BR.isLive);
        }

        public String getEl() {
            return el;
        }

        public void setEl(String el) {
            this.el = el;
            notifyPropertyChanged(BR.el);
        }

        public String getNl() {
            return nl;
        }

        public void setNl(String nl) {
            this.nl = nl;
            notifyPropertyChanged(BR.nl);
        }
    }

}
