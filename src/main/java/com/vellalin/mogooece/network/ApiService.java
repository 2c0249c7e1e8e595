/*
 * Declares each backend endpoint for Retrofit, which generates the implementation that ApiClient
 * calls. Most endpoints are form-encoded POSTs whose fields come from a HashMap built by the
 * caller. The rest are GETs with no parameters, plus fetchUrl for an arbitrary address. Through
 * the RxJava call adapter, each method returns a cold Observable that emits one body or an error.
 */
package com.vellalin.mogooece.network;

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

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {
    @FormUrlEncoded
    @POST("sms/login")
    Observable<SmsCodeBean> requestSmsCode(@FieldMap HashMap<String, String> paramsMap);

    /**
     * Typed results such as BannerBean are decoded from JSON by the Gson converter; a body that
     * fails to parse reaches the subscriber as an error.
     */
    @GET("banner")
    Observable<BannerBean> getBanners();

    @FormUrlEncoded
    @POST("user/login/phone")
    Observable<LoginBean> loginByPhone(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("store/list")
    Observable<StoreCameraListBean> getStoreList(@FieldMap HashMap<String, String> paramsMap);

    /**
     * ResponseBody results skip the Gson converter: the subscriber gets the raw body and must read
     * and close it.
     */
    @FormUrlEncoded
    @POST("children/live_new")
    Observable<ResponseBody> getChildLiveInfo(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("courseRecords/list")
    Observable<ResponseBody> getCourseRecords(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("children/detail")
    Observable<ResponseBody> getChildDetail(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("store/bind")
    Observable<ResponseBody> bindStore(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("store/relationship")
    Observable<RelationsBean> getRelationships(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("user/info")
    Observable<ResponseBody> getUserInfo(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("user/updateNickname")
    Observable<ResponseBody> updateNickname(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("user/updateAvatar")
    Observable<ResponseBody> updateAvatar(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("feedback/insert")
    Observable<ResponseBody> submitFeedback(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("msg/list")
    Observable<NotifyListBean> getNotifyList(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("children/signHistory")
    Observable<SignHistory> getSignHistory(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("children/list")
    Observable<ChildrenBean> getChildrenList(@FieldMap HashMap<String, String> paramsMap);

    /**
     * Called by ApiClient.shareChild, despite the get prefix.
     */
    @FormUrlEncoded
    @POST("children/sharedInfo")
    Observable<ResponseBody> getSharedInfo(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("course/list")
    Observable<CourseListBean> getCourseList(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("msg/detail")
    Observable<NotifyDetailBean> getNotifyDetail(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("children/submitShared")
    Observable<SmsCodeBean> submitShare(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("msg/unreadCount")
    Observable<UnReadCountBean> getUnreadCount(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("user/applications")
    Observable<UserApplicationListBean> userApplication(@FieldMap HashMap<String, String> paramsMap);

    @GET("version/android")
    Observable<ResponseBody> getAppVersion();

    @GET
    Observable<ResponseBody> fetchUrl(@Url String url);
}
