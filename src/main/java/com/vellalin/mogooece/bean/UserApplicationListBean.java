/*
 * Data-binding model for a list of user applications. Each entry records a check type, child name,
 * real name, relationship, store id and store name. Every setter notifies its BR property through
 * BaseObservable. Both types are Serializable, so a list or a single entry can go into an Intent
 * extra or Bundle.
 */
package com.vellalin.mogooece.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.vellalin.mogooece.BR;

import java.io.Serializable;
import java.util.List;

public class UserApplicationListBean extends BaseObservable
        implements Serializable{

    private boolean success;
    private List<UserApplication> data;

    public void setSuccess(boolean success) {
        this.success = success;
        notifyPropertyChanged(BR.success);
    }

    public void setData(List<UserApplication> data) {
        this.data = data;
        notifyPropertyChanged(BR.data);
    }

    @Bindable
    public boolean isSuccess() {
        return success;
    }

    @Bindable
    public List<UserApplication> getData() {
        return data;
    }


    public static class UserApplication extends BaseObservable implements Serializable{

        private String checkType;
        private String childrenName;
        private String realName;
        private String relationship;
        /**
         * storeId is an int and reads 0 until it is set.
         */
        private int storeId;
        private String storeName;

        @Bindable
        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
            notifyPropertyChanged(BR.storeId);
        }

        @Bindable
        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
            notifyPropertyChanged(BR.storeName);
        }

        @Bindable
        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
            notifyPropertyChanged(BR.realName);
        }

        @Bindable
        public String getChildrenName() {
            return childrenName;
        }

        public void setChildrenName(String childrenName) {
            this.childrenName = childrenName;
            notifyPropertyChanged(BR.childrenName);
        }

        @Bindable
        public String getRelationship() {
            return relationship;
        }

        public void setRelationship(String relationship) {
            this.relationship = relationship;
            notifyPropertyChanged(BR.relationship);
        }

        // 未设置时返回提示文字
        @Bindable
        public String getCheckType() {
            // TextUtils.isEmpty treats null and an empty string alike, so both show the
            // placeholder. The field keeps the raw value: after setCheckType(""), the field holds
            // "" while views read the placeholder.
            return TextUtils.isEmpty(checkType) ? "请选择早教中心" : checkType;
        }

        public void setCheckType(String checkType) {
            this.checkType = checkType;
            notifyPropertyChanged(BR.checkType);
        }
    }
}
