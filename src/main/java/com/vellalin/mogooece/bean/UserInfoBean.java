/*
 * Data-binding model for a user profile response: a success flag and a UserInfo holding a guardian
 * flag, user id, nickname and photo. Every setter notifies its BR property, and both types are
 * Serializable.
 */
package com.vellalin.mogooece.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.vellalin.mogooece.BR;

import java.io.Serializable;

public class UserInfoBean extends BaseObservable implements Serializable {

    private boolean success;
    private UserInfo data;

    public void setSuccess(boolean success) {
        this.success = success;
        notifyPropertyChanged(BR.success);
    }

    public void setData(UserInfo data) {
        this.data = data;
        notifyPropertyChanged(BR.data);
    }

    @Bindable
    public boolean isSuccess() {
        return success;
    }

    @Bindable
    public UserInfo getData() {
        return data;
    }

    public static class UserInfo extends BaseObservable implements Serializable{

        private boolean isGuardian;
        /**
         * These String fields start as empty strings, not null, so getUserId and getPhoto return
         * "" until they are set.
         */
        private String userId = "";
        private String nickname = "";
        private String photo = "";

        /**
         * Data binding drops the is prefix, so isGuardian becomes BR.guardian, the id that
         * setGuardian notifies.
         */
        @Bindable
        public boolean isGuardian() {
            return isGuardian;
        }

        public void setGuardian(boolean guardian) {
            isGuardian = guardian;
            notifyPropertyChanged(BR.guardian);
        }

        @Bindable
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
            notifyPropertyChanged(BR.userId);
        }

        // 昵称为空时使用默认昵称
        @Bindable
        public String getNickname() {
            // Because nickname starts as "", bound views show the fallback until a non-empty value
            // is set. Setting null or "" later brings the fallback back.
            return TextUtils.isEmpty(nickname) ? "小蘑菇" : nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
            notifyPropertyChanged(BR.nickname);
        }

        @Bindable
        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
            notifyPropertyChanged(BR.photo);
        }
    }
}
