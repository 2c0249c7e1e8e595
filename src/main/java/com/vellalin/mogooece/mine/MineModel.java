/*
 * Model for MineFragment that runs two API calls and turns RxJava subscriber events into
 * RequestImpl callbacks. Each Subscription goes back to the caller through
 * request.addSubscription. getUserApplication gets an already parsed bean and passes it straight
 * on. getUserInfo gets a raw body, checks it with GsonUtils, parses it with Gson and sends a
 * not-logged-in error to the login screen instead of to loadFailed.
 */
package com.vellalin.mogooece.mine;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellalin.mogooece.activity.LoginActivity;
import com.vellalin.mogooece.activity.MainActivity;
import com.vellalin.mogooece.bean.FailureResult;
import com.vellalin.mogooece.bean.UserApplicationListBean;
import com.vellalin.mogooece.bean.UserInfoBean;
import com.vellalin.mogooece.net.HttpStatus;
import com.vellalin.mogooece.net.RequestImpl;
import com.vellalin.mogooece.network.ApiClient;
import com.vellalin.mogooece.util.GsonUtils;
import com.vellalin.mogooece.util.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;

/**
 * MineFragment Model
 */
public class MineModel {

    /**
     * Cast in the constructor, so any other Context type throws ClassCastException; used as the
     * log tag and as the context for opening LoginActivity.
     */
    MainActivity mContext;

    public MineModel(Context context) {
        this.mContext = (MainActivity) context;
    }

    public void getUserApplication(final RequestImpl request) {
        Subscription subscription = ApiClient.getInstance().getUserApplications(new Subscriber<UserApplicationListBean>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                // String.valueOf turns a null exception message into the text "null" for the log,
                // while loadFailed still receives the raw, possibly null, message.
                Log.e(mContext.getClass().getSimpleName(), String.valueOf(e.getMessage()));
                request.loadFailed(e.getMessage());
            }
            @Override
            public void onNext(UserApplicationListBean applicationListBean) {
                request.loadSuccess(applicationListBean);
            }
        }, "");
        // The subscription is returned through the callback object rather than from this method,
        // so unsubscribing is left to the caller.
        request.addSubscription(subscription);
    }

    /**
     * 获取个人信息
     */
    public void getUserInfo(final RequestImpl request) {
        Subscription subscription = ApiClient.getInstance().getUserInfo(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(mContext.getClass().getSimpleName(), String.valueOf(e.getMessage()));
                request.loadFailed(e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body can be read only once; a read failure reaches loadFailed through
                    // the catch below.
                    String json = responseBody.string();
                    // A body that fails GsonUtils.isSuccess goes to loadFailed, except error code
                    // 1002, which prompts the user and opens the login screen.
                    if (GsonUtils.isSuccess(json)) {
                        Gson gson = new Gson();
                        UserInfoBean userInfoBean = gson.fromJson(json, new TypeToken<UserInfoBean>() {
                        }.getType());
                        request.loadSuccess(userInfoBean);
                    } else {
                        Gson gson = new Gson();
                        FailureResult failureResult = gson.fromJson(json, new TypeToken<FailureResult>() {
                        }.getType());
                        // On this branch neither loadSuccess nor loadFailed runs, so the caller
                        // gets no result callback for the request.
                        if (failureResult.getData().getErrorCode() == HttpStatus.ACCOUNT_NOT_LOGIN){
                            ToastUtils.show("请先登录");
                            LoginActivity.start(mContext);
                        } else {
                            request.loadFailed(failureResult.getData().getMessage());
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    request.loadFailed(e.getMessage());
                }
            }
        });
        request.addSubscription(subscription);
    }

}
