/*
 * Builds the app's backend requests and delivers each reply to an RxJava Subscriber supplied by
 * the caller. Callers get the one shared instance from getInstance and then call a request method.
 * Most request methods put the stored login token and their own arguments into a form-field map.
 * They then get a Retrofit ApiService bound to baseUrl from RetrofitFactory and pass the resulting
 * Observable to subscribe. subscribe runs the network call on the io scheduler and delivers
 * results on the Android main thread. The Subscription each method returns lets the caller stop
 * delivery.
 */
package com.vellalin.mogooece.network;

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
import com.vellalin.mogooece.bean.UserApplicationListBean;
import com.vellalin.mogooece.util.PrefsUtils;

import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiClient {
    /**
     * volatile makes the fully built object visible to other threads once it is assigned, which
     * the unlocked first check in getInstance relies on.
     */
    private static volatile ApiClient instance = null;
    /**
     * Read once, when the singleton is created, from the system property "mogooece.baseUrl"; the
     * built-in address is the default.
     */
    private String baseUrl = System.getProperty("mogooece.baseUrl", "http://app-api.example/");

    /**
     * Returns the address that createApi resolves every relative endpoint path against.
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    private String backupBaseUrl = "http://203.0.113.10:8091/";

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null)
                    instance = new ApiClient();
            }
        }
        return instance;
    }

    /**
     * Builds a new Retrofit service on every call, so each request uses the value baseUrl holds at
     * that moment, while the OkHttp client underneath is shared through RetrofitFactory.
     */
    private ApiService createApi() {
        return RetrofitFactory.create(ApiService.class, baseUrl);
    }

    /**
     * The Retrofit Observable is cold, so nothing is sent until this subscribe. subscribeOn(io)
     * keeps the blocking call off the main thread, observeOn(mainThread) lets the subscriber touch
     * views directly, and unsubscribeOn(io) keeps cancelling an in-flight call off the main
     * thread.
     */
    private <T> Subscription subscribe(Subscriber<T> subscriber, Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public Subscription requestSmsCode(Subscriber<SmsCodeBean> subscriber, String phoneNo) {
        // The device id comes from the cloud push service, and Retrofit refuses a null value in a
        // field map, so if getDeviceId returns null this request fails instead of sending an empty
        // field.
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phoneNo", phoneNo);
        paramsMap.put("deviceId", deviceId);
        return subscribe(subscriber, createApi().requestSmsCode(paramsMap));
    }

    /**
     * Uses the same device id source as requestSmsCode; deviceIdTypeValue and client are fixed
     * literals sent with every phone login, and no token is sent because none is needed yet.
     */
    public Subscription loginByPhone(Subscriber<LoginBean> subscriber, String phoneNo, String smsCode) {
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("phoneNo", phoneNo);
        paramsMap.put("code", smsCode);
        paramsMap.put("deviceId", deviceId);
        paramsMap.put("deviceIdTypeValue", "0");
        paramsMap.put("client", "ANDROID");
        return subscribe(subscriber, createApi().loginByPhone(paramsMap));
    }

    public Subscription getChildLiveInfo(Subscriber<ResponseBody> subscriber, String childId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("childrenId", childId);
        // The token is read from shared preferences under the key "token"; when none is stored,
        // the default passed here is sent instead, so the request still goes out.
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        return subscribe(subscriber, createApi().getChildLiveInfo(paramsMap));
    }

    public Subscription getCourseRecords(Subscriber<ResponseBody> subscriber, String childrenId, int page, int pageSize) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        paramsMap.put("childrenId", childrenId);
        // The int arguments become form strings by concatenation, so page 3 and pageSize 10 are
        // sent as "3" and "10"; no range check is made here.
        paramsMap.put("page", page + "");
        paramsMap.put("pageSize", pageSize + "");
        return subscribe(subscriber, createApi().getCourseRecords(paramsMap));
    }

    public Subscription getChildDetail(Subscriber<ResponseBody> subscriber, String childId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        paramsMap.put("childrenId", childId);

        return subscribe(subscriber, createApi().getChildDetail(paramsMap));
    }

    /**
     * Unlike the ResponseBody methods above, this reply is decoded by Gson into
     * StoreCameraListBean before it reaches the subscriber.
     */
    public Subscription getStoreList(Subscriber<StoreCameraListBean> subscriber) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        return subscribe(subscriber, createApi().getStoreList(paramsMap));
    }


    /**
     * The caller's parentName and childName go out as the server fields realName and childrenName,
     * and relation is sent unchanged as relationshipValue.
     */
    public Subscription bindStore(Subscriber<ResponseBody> subscriber, String storeId, String parentName, String childName, String relation) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("storeId", storeId);
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        paramsMap.put("realName", parentName);
        paramsMap.put("childrenName", childName);
        paramsMap.put("relationshipValue", relation);
        return subscribe(subscriber, createApi().bindStore(paramsMap));
    }

    public Subscription getRelationships(Subscriber<RelationsBean> subscriber) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        return subscribe(subscriber, createApi().getRelationships(paramsMap));
    }

    /**
     * Calls ApiService.userApplication, whose name differs from this method's name.
     */
    public Subscription getUserApplications(Subscriber<UserApplicationListBean> subscriber, String storeId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        paramsMap.put("storeId", storeId);
        return subscribe(subscriber, createApi().userApplication(paramsMap));
    }

    public Subscription getUserInfo(Subscriber<ResponseBody> subscriber) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));

        return subscribe(subscriber, createApi().getUserInfo(paramsMap));
    }

    public Subscription updateNickname(Subscriber<ResponseBody> subscriber, String name) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        paramsMap.put("nickname", name);

        return subscribe(subscriber, createApi().updateNickname(paramsMap));
    }

    public Subscription updateAvatar(Subscriber<ResponseBody> subscriber, String avatarUrl) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        paramsMap.put("photoUrl", avatarUrl);

        return subscribe(subscriber, createApi().updateAvatar(paramsMap));
    }

    public Subscription fetchUrl(Subscriber<ResponseBody> subscriber, String url) {
        return subscribe(subscriber, createApi().fetchUrl(url));
    }

    public Subscription submitFeedback(Subscriber<ResponseBody> subscriber, String content) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        paramsMap.put("content", content);

        return subscribe(subscriber, createApi().submitFeedback(paramsMap));
    }

    public Subscription getChildrenList(Subscriber<ChildrenBean> subscriber) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));

        return subscribe(subscriber, createApi().getChildrenList(paramsMap));
    }

    /**
     * isMonitor is sent as the text "true" or "false" under isAuthViewMonitor; the request goes
     * through getSharedInfo to the children/sharedInfo endpoint.
     */
    public Subscription shareChild(Subscriber<ResponseBody> subscriber, String childId, String phoneNo, String relation, boolean isMonitor) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        paramsMap.put("childrenId", childId);
        paramsMap.put("recPhoneNo", phoneNo);
        paramsMap.put("relationshipValue", relation);
        paramsMap.put("isAuthViewMonitor", String.valueOf(isMonitor));

        return subscribe(subscriber, createApi().getSharedInfo(paramsMap));
    }

    /**
     * Sends no token and no fields, because the endpoint is a plain GET.
     */
    public Subscription getAppVersion(Subscriber<ResponseBody> subscriber) {
        return subscribe(subscriber, createApi().getAppVersion());
    }

    public Subscription getCourseList(Subscriber<CourseListBean> subscriber) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));

        return subscribe(subscriber, createApi().getCourseList(paramsMap));
    }

    /**
     * pageSize is fixed at "20", and pageNum is passed through unchanged, so the caller steps
     * through pages itself, e.g. "1" and then "2".
     */
    public Subscription getNotifyList(Subscriber<NotifyListBean> subscriber, String pageNum) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        paramsMap.put("pageSize", "20");
        paramsMap.put("page", pageNum);

        return subscribe(subscriber, createApi().getNotifyList(paramsMap));
    }

    /**
     * Pages the same way as getNotifyList, 20 entries per request, with scheduleId added to the
     * fields.
     */
    public Subscription getSignHistory(Subscriber<SignHistory> subscriber, String pageNum, String scheduleId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        paramsMap.put("scheduleId", scheduleId);
        paramsMap.put("pageSize", "20");
        paramsMap.put("page", pageNum);

        return subscribe(subscriber, createApi().getSignHistory(paramsMap));
    }

    public Subscription getNotifyDetail(Subscriber<NotifyDetailBean> subscriber, String messageId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        paramsMap.put("messageId", messageId);

        return subscribe(subscriber, createApi().getNotifyDetail(paramsMap));
    }

    /**
     * The reply is decoded as SmsCodeBean, the same type requestSmsCode uses.
     */
    public Subscription submitShare(Subscriber<SmsCodeBean> subscriber, String msgId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        paramsMap.put("msgId", msgId);

        return subscribe(subscriber, createApi().submitShare(paramsMap));
    }

    public Subscription getUnreadCount(Subscriber<UnReadCountBean> subscriber) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", (String) PrefsUtils.get(VellalinEceApplication.getContext(), "token", ""));
        return subscribe(subscriber, createApi().getUnreadCount(paramsMap));
    }

    /**
     * Like getAppVersion, this sends no token or form fields.
     */
    public Subscription getBanners(Subscriber<BannerBean> subscriber) {
        return subscribe(subscriber, createApi().getBanners());
    }
}
