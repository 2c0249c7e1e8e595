/*
 * Single shared entry point for the app's server calls. Each public method builds a string map of
 * parameters, gets the Api service from RetrofitHelper and subscribes the caller's Subscriber to
 * the returned Observable. Work runs on the RxJava io scheduler and results arrive on the Android
 * main thread, so subscribers may update views directly. Calls made after login read the token
 * stored under the key "token" and send it as the "token" parameter, or an empty string when none
 * is stored. Every method returns its Subscription so that the caller can cancel it.
 */
package com.vellalin.mogooece.net;

import com.vellalin.mogooece.VellalinEceApplication;
import com.vellalin.mogooece.bean.LoginBean;
import com.vellalin.mogooece.bean.RelationsBean;
import com.vellalin.mogooece.bean.SmsCodeBean;
import com.vellalin.mogooece.bean.StoreCameraListBean;
import com.vellalin.mogooece.bean.UserApplicationListBean;
import com.vellalin.mogooece.utils.SPUtils;

import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpClient {

    /**
     * volatile lets other threads see a fully built instance once getInstance has published it
     * under the lock.
     */
    private static volatile HttpClient instance;

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * Called again by every request method, always with the same fixed base address.
     */
    private Api apiService() {
        return RetrofitHelper.getApiService(Api.class, "https://app-api.example/");
    }

    /**
     * subscribeOn and unsubscribeOn keep the request and its teardown off the main thread.
     * observeOn moves onNext, onError and onCompleted to the main thread, which LoginModel needs
     * for its toasts and for startActivity.
     */
    private <T> Subscription toSuSubscriber(Subscriber<T> subscriber, Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public Subscription getSmsCode(Subscriber<SmsCodeBean> subscriber, String phoneNo, String deviceId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNo", phoneNo);
        params.put("deviceId", deviceId);
        Observable<SmsCodeBean> smsCode = apiService().getSmsCode(params);
        return toSuSubscriber(subscriber, smsCode);
    }

    public Subscription loginByPhone(Subscriber<LoginBean> subscriber, String phoneNo, String code, String deviceId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNo", phoneNo);
        params.put("code", code);
        params.put("deviceId", deviceId);
        Observable<LoginBean> loginByPhone = apiService().loginByPhone(params);
        return toSuSubscriber(subscriber, loginByPhone);
    }

    public Subscription getStoreCameraList(Subscriber<StoreCameraListBean> subscriber) {
        HashMap<String, String> params = new HashMap<>();
        // The token is read when the call is made, so a token saved at login is used by the next
        // request. The String cast expects the stored value to be a String.
        params.put("token", (String) SPUtils.get(VellalinEceApplication.getContext(), "token", ""));
        Observable<StoreCameraListBean> cameraList = apiService().getStoreCameraList(params);
        return toSuSubscriber(subscriber, cameraList);
    }

    /**
     * Returns the raw ResponseBody, which the caller has to parse itself.
     */
    public Subscription getLiveCameraList(Subscriber<ResponseBody> subscriber, String storeId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("storeId", storeId);
        params.put("token", (String) SPUtils.get(VellalinEceApplication.getContext(), "token", ""));
        Observable<ResponseBody> cameraList = apiService().getLiveCameraList(params);
        return toSuSubscriber(subscriber, cameraList);
    }

    /**
     * Sends the four values together with the stored token in one parameter map.
     */
    public Subscription bindStore(Subscriber<ResponseBody> subscriber, String storeId, String realName, String childrenName, String relationshipValue) {
        HashMap<String, String> params = new HashMap<>();
        params.put("storeId", storeId);
        params.put("token", (String) SPUtils.get(VellalinEceApplication.getContext(), "token", ""));
        params.put("realName", realName);
        params.put("childrenName", childrenName);
        params.put("relationshipValue", relationshipValue);
        Observable<ResponseBody> bindStore = apiService().bindStore(params);
        return toSuSubscriber(subscriber, bindStore);
    }

    public Subscription getRelations(Subscriber<RelationsBean> subscriber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", (String) SPUtils.get(VellalinEceApplication.getContext(), "token", ""));
        Observable<RelationsBean> relations = apiService().getRelations(params);
        return toSuSubscriber(subscriber, relations);
    }

    public Subscription getUserApplications(Subscriber<UserApplicationListBean> subscriber, String storeId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", (String) SPUtils.get(VellalinEceApplication.getContext(), "token", ""));
        params.put("storeId", storeId);
        Observable<UserApplicationListBean> applications = apiService().userApplication(params);
        return toSuSubscriber(subscriber, applications);
    }

    public Subscription getApplyStatus(Subscriber<ResponseBody> subscriber, String storeId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", (String) SPUtils.get(VellalinEceApplication.getContext(), "token", ""));
        params.put("storeId", storeId);
        Observable<ResponseBody> status = apiService().applyStatus(params);
        return toSuSubscriber(subscriber, status);
    }

    public Subscription getUserInfo(Subscriber<ResponseBody> subscriber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", (String) SPUtils.get(VellalinEceApplication.getContext(), "token", ""));
        Observable<ResponseBody> userInfo = apiService().getUserInfo(params);
        return toSuSubscriber(subscriber, userInfo);

    }

    /**
     * The server key is "nickname", not the name of the Java parameter.
     */
    public Subscription updateNickName(Subscriber<ResponseBody> subscriber, String nickName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", (String) SPUtils.get(VellalinEceApplication.getContext(), "token", ""));
        params.put("nickname", nickName);
        Observable<ResponseBody> updateNickName = apiService().updateNickName(params);
        return toSuSubscriber(subscriber, updateNickName);
    }

    /**
     * The avatar address is sent under the key "photoUrl".
     */
    public Subscription updateAvatar(Subscriber<ResponseBody> subscriber, String avatarUrl) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", (String) SPUtils.get(VellalinEceApplication.getContext(), "token", ""));
        params.put("photoUrl", avatarUrl);
        Observable<ResponseBody> updateAvatar = apiService().updateAvatar(params);
        return toSuSubscriber(subscriber, updateAvatar);
    }

    /**
     * endPoint goes straight to the Api method rather than into a parameter map, and no token is
     * sent.
     */
    public Subscription getAliYunSTS(Subscriber<ResponseBody> subscriber, String endPoint) {
        Observable<ResponseBody> sts = apiService().getAliyunSTSParams(endPoint);
        return toSuSubscriber(subscriber, sts);
    }

    public Subscription feedback(Subscriber<ResponseBody> subscriber, String feedbackContent) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", (String) SPUtils.get(VellalinEceApplication.getContext(), "token", ""));
        params.put("content", feedbackContent);
        Observable<ResponseBody> feedback = apiService().feedback(params);
        return toSuSubscriber(subscriber, feedback);
    }

    /**
     * Takes no parameters and sends no token, so it does not depend on being logged in.
     */
    public Subscription getVersionInfo(Subscriber<ResponseBody> subscriber) {
        Observable<ResponseBody> versionInfo = apiService().versionInfo();
        return toSuSubscriber(subscriber, versionInfo);
    }
}
