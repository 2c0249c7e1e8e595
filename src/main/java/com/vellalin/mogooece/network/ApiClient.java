package com.vellalin.mogooece.network;

import a.ad;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.vellalin.mogooece.VellalinEceApplication;
import com.vellalin.mogooece.bean.BannerBean;
import com.vellalin.mogooece.bean.ChildrenBean;
import com.vellalin.mogooece.bean.CourseListBean;
import com.vellalin.mogooece.bean.LoginBean;
import com.vellalin.mogooece.bean.NotifyDetailBean;
import com.vellalin.mogooece.bean.NotifyListBean;
import com.vellalin.mogooece.bean.RelationsBean;
import com.vellalin.mogooece.bean.SignHistory;
import com.vellalin.mogooece.bean.SmsCodeBean;
import com.vellalin.mogooece.bean.StoreCameraListBean;
import com.vellalin.mogooece.bean.UnReadCountBean;
import com.vellalin.mogooece.util.PrefsUtils;

import java.util.HashMap;

import rx.c_2;
import rx.i;
import rx.j;

public class ApiClient {
    private static volatile ApiClient instance = null;
    private String baseUrl = "http://app-api.example/";

    public String getBaseUrl() {
        return baseUrl;
    }

    private String backupBaseUrl = "http://203.0.113.10:8091/";

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null)
                    instance = new ApiClient();
            }
        }
        return instance;
    }

    private ApiService createApi() {
        return RetrofitFactory.create2(ApiService.class, baseUrl);
    }

    private <T> j subscribe(i<T> subscriber, c_2<T> observable) {
        return observable.b(rx.f.a_2.a()).c(rx.f.a_2.a()).a(rx.android.b.a_2.a()).b(subscriber);
    }

    public j requestSmsCode(i<SmsCodeBean> subscriber, String phoneNo) {
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phoneNo", phoneNo);
        paramsMap.put("deviceId", deviceId);
        return subscribe(subscriber, createApi().requestSmsCode(paramsMap));
    }

    public j loginByPhone(i<LoginBean> subscriber, String phoneNo, String smsCode) {
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phoneNo", phoneNo);
        paramsMap.put("code", smsCode);
        paramsMap.put("deviceId", deviceId);
        paramsMap.put("deviceIdTypeValue", "0");
        paramsMap.put("client", "ANDROID");
        return subscribe(subscriber, createApi().loginByPhone(paramsMap));
    }

    public j getChildLiveInfo(i<ad> subscriber, String childId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("childrenId", childId);
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        return subscribe(subscriber, createApi().getChildLiveInfo(paramsMap));
    }

    public j getCourseRecords(i<ad> subscriber, String childrenId, int page, int pageSize) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        paramsMap.put("childrenId", childrenId);
        paramsMap.put("page", page + "");
        paramsMap.put("pageSize", pageSize + "");
        return subscribe(subscriber, createApi().getCourseRecords(paramsMap));
    }

    public j getChildDetail(i<ad> subscriber, String childId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        paramsMap.put("childrenId", childId);

        return subscribe(subscriber, createApi().getChildDetail(paramsMap));
    }

    public j getStoreList(i<StoreCameraListBean> subscriber) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        return subscribe(subscriber, createApi().getStoreList(paramsMap));
    }


    public j bindStore(i<ad> subscriber, String storeId, String parentName, String childName, String relation) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("storeId", storeId);
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        paramsMap.put("realName", parentName);
        paramsMap.put("childrenName", childName);
        paramsMap.put("relationshipValue", relation);
        return subscribe(subscriber, createApi().bindStore(paramsMap));
    }

    public j getRelationships(i<RelationsBean> subscriber) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        return subscribe(subscriber, createApi().getRelationships(paramsMap));
    }

    public j getUserInfo(i<ad> subscriber) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));

        return subscribe(subscriber, createApi().getUserInfo(paramsMap));
    }

    public j updateNickname(i<ad> subscriber, String name) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        paramsMap.put("nickname", name);

        return subscribe(subscriber, createApi().updateNickname(paramsMap));
    }

    public j updateAvatar(i<ad> subscriber, String avatarUrl) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        paramsMap.put("photoUrl", avatarUrl);

        return subscribe(subscriber, createApi().updateAvatar(paramsMap));
    }

    public j fetchUrl(i<ad> subscriber, String url) {
        return subscribe(subscriber, createApi().fetchUrl(url));
    }

    public j submitFeedback(i<ad> subscriber, String content) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        paramsMap.put("content", content);

        return subscribe(subscriber, createApi().submitFeedback(paramsMap));
    }

    public j getChildrenList(i<ChildrenBean> subscriber) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));

        return subscribe(subscriber, createApi().getChildrenList(paramsMap));
    }

    public j shareChild(i<ad> subscriber, String childId, String phoneNo, String relation, boolean isMonitor) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        paramsMap.put("childrenId", childId);
        paramsMap.put("recPhoneNo", phoneNo);
        paramsMap.put("relationshipValue", relation);
        paramsMap.put("isAuthViewMonitor", String.valueOf(isMonitor));

        return subscribe(subscriber, createApi().getSharedInfo(paramsMap));
    }

    public j getAppVersion(i<ad> subscriber) {
        return subscribe(subscriber, createApi().getAppVersion());
    }

    public j getCourseList(i<CourseListBean> subscriber) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));

        return subscribe(subscriber, createApi().getCourseList(paramsMap));
    }

    public j getNotifyList(i<NotifyListBean> subscriber, String pageNum) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        paramsMap.put("pageSize", "20");
        paramsMap.put("page", pageNum);

        return subscribe(subscriber, createApi().getNotifyList(paramsMap));
    }

    public j getSignHistory(i<SignHistory> subscriber, String pageNum, String scheduleId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        paramsMap.put("scheduleId", scheduleId);
        paramsMap.put("pageSize", "20");
        paramsMap.put("page", pageNum);

        return subscribe(subscriber, createApi().getSignHistory(paramsMap));
    }

    public j getNotifyDetail(i<NotifyDetailBean> subscriber, String messageId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        paramsMap.put("messageId", messageId);

        return subscribe(subscriber, createApi().getNotifyDetail(paramsMap));
    }

    public j submitShare(i<SmsCodeBean> subscriber, String msgId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        paramsMap.put("msgId", msgId);

        return subscribe(subscriber, createApi().submitShare(paramsMap));
    }

    public j getUnreadCount(i<UnReadCountBean> subscriber) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        return subscribe(subscriber, createApi().getUnreadCount(paramsMap));
    }

    public j getBanners(i<BannerBean> subscriber) {
        return subscribe(subscriber, createApi().getBanners());
    }
}
