/*
 * Data-binding model for a camera list response: a success flag plus one LiveCameraList. That list
 * carries an appKey, an accessToken, a store name and a list of LiveCamera entries. Each entry has
 * a device name, a screenshot and several stream address fields. Fields with @Bindable getters
 * notify bound views when set. appKey, accessToken and camaraList on LiveCameraList, and liveUrl
 * on LiveCamera, send no notification. Unlike the other observable beans here, none of these types
 * implements Serializable.
 */
package com.vellalin.mogooece.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.vellalin.mogooece.BR;

import java.util.List;

/**
 * setSuccess and setData notify bound views.
 */
public class LiveCameraListBean extends BaseObservable
 {

    private boolean success;
    private LiveCameraList data;

    @Bindable
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
        notifyPropertyChanged(BR.success);
    }

    @Bindable
    public LiveCameraList getData() {
        return data;
    }

    public void setData(LiveCameraList data) {
        this.data = data;
        notifyPropertyChanged(BR.data);
    }

    /**
     * appKey and accessToken are stored here and again on each LiveCamera. The copies are separate
     * fields, so setting one leaves the others unchanged.
     */
    public static class LiveCameraList extends BaseObservable {
        private String appKey;
        private String accessToken;
        /**
         * Neither accessor notifies, so replacing the list does not by itself refresh bound views.
         */
        private List<LiveCamera> camaraList;
        private String storeName;

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public List<LiveCamera> getCamaraList() {
            return camaraList;
        }

        public void setCamaraList(List<LiveCamera> camaraList) {
            this.camaraList = camaraList;
        }

        @Bindable
        public String getStoreName() {
            return storeName;
        }

        /**
         * storeName is the only field in this class whose setter raises a change notification.
         */
        public void setStoreName(String storeName) {
            this.storeName = storeName;
            notifyPropertyChanged(BR.storeName);
        }
    }

    public static class LiveCamera extends BaseObservable
    {

        private String deviceName;
        private String rtmpHdUrl;
        private String rtmpUrl;
        private String appKey;
        private String accessToken;
        private String ezopenUrl;
        private String ezopenHdUrl;
        private String screenshot;
        private String liveUrl;

        @Bindable
        public String getScreenshot() {
            return screenshot;
        }

        public void setScreenshot(String screenshot) {
            this.screenshot = screenshot;
            notifyPropertyChanged(BR.screenshot);
        }

        @Bindable
        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            notifyPropertyChanged(BR.deviceName);
        }
        @Bindable
        public String getRtmpUrl() {
            return rtmpUrl;
        }

        public void setRtmpUrl(String rtmpUrl) {
            this.rtmpUrl = rtmpUrl;
            notifyPropertyChanged(BR.rtmpUrl);
        }
        @Bindable
        public String getRtmpHdUrl() {
            return rtmpHdUrl;
        }

        public void setRtmpHdUrl(String rtmpHdUrl) {
            this.rtmpHdUrl = rtmpHdUrl;
            notifyPropertyChanged(BR.rtmpHdUrl);
        }
        @Bindable
        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
            notifyPropertyChanged(BR.appKey);
        }
        @Bindable
        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            notifyPropertyChanged(BR.accessToken);
        }
        @Bindable
        public String getEzopenUrl() {
            return ezopenUrl;
        }

        public void setEzopenUrl(String ezopenUrl) {
            this.ezopenUrl = ezopenUrl;
            notifyPropertyChanged(BR.ezopenUrl);
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        @Bindable
        public String getEzopenHdUrl() {
            return ezopenHdUrl;
        }

        public void setEzopenHdUrl(String ezopenHdUrl) {
            this.ezopenHdUrl = ezopenHdUrl;
            notifyPropertyChanged(BR.ezopenHdUrl);
        }


    }
}
