package com.vellalin.mogooece.network;

import a.ad;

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

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.c_2;

public interface ApiService {
    @FormUrlEncoded
    @POST("sms/login")
    c_2<SmsCodeBean> requestSmsCode(@FieldMap HashMap<String, String> paramsMap);

    @GET("banner")
    c_2<BannerBean> getBanners();

    @FormUrlEncoded
    @POST("user/login/phone")
    c_2<LoginBean> loginByPhone(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("store/list")
    c_2<StoreCameraListBean> getStoreList(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("children/live_new")
    c_2<ad> getChildLiveInfo(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("courseRecords/list")
    c_2<ad> getCourseRecords(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("children/detail")
    c_2<ad> getChildDetail(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("store/bind")
    c_2<ad> bindStore(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("store/relationship")
    c_2<RelationsBean> getRelationships(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("user/info")
    c_2<ad> getUserInfo(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("user/updateNickname")
    c_2<ad> updateNickname(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("user/updateAvatar")
    c_2<ad> updateAvatar(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("feedback/insert")
    c_2<ad> submitFeedback(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("msg/list")
    c_2<NotifyListBean> getNotifyList(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("children/signHistory")
    c_2<SignHistory> getSignHistory(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("children/list")
    c_2<ChildrenBean> getChildrenList(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("children/sharedInfo")
    c_2<ad> getSharedInfo(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("course/list")
    c_2<CourseListBean> getCourseList(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("msg/detail")
    c_2<NotifyDetailBean> getNotifyDetail(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("children/submitShared")
    c_2<SmsCodeBean> submitShare(@FieldMap HashMap<String, String> paramsMap);

    @FormUrlEncoded
    @POST("msg/unreadCount")
    c_2<UnReadCountBean> getUnreadCount(@FieldMap HashMap<String, String> paramsMap);

    @GET("version/android")
    c_2<ad> getAppVersion();

    @GET
    c_2<ad> fetchUrl(@Url String url);
}
