/*
 * Loads the signed-in user's profile and unread-message count for MainActivity through ApiClient,
 * passing each subscription to the caller's RequestCallback. loadUserInfo reads the raw body; on a
 * success response it parses the body into a UserInfoBean for onSuccess. On a failure response it
 * acts only when the error code says the account is not logged in, by opening LoginActivity.
 * loadUnreadCount receives an already-typed UnReadCountBean and forwards it unchanged.
 */
package com.vellalin.mogooece.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellalin.mogooece.activity.LoginActivity;
import com.vellalin.mogooece.activity.MainActivity;
import com.vellalin.mogooece.net.HttpStatus;
import com.vellalin.mogooece.network.ApiClient;
import com.vellalin.mogooece.network.RequestCallback;
import com.vellalin.mogooece.bean.FailureResult;
import com.vellalin.mogooece.bean.UnReadCountBean;
import com.vellalin.mogooece.bean.UserInfoBean;
import com.vellalin.mogooece.util.GsonUtils;
import com.vellalin.mogooece.util.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class UserInfoPresenter {
    /**
     * The constructor casts the given Context, so anything other than a MainActivity throws
     * ClassCastException at construction.
     */
    MainActivity activity;

    public UserInfoPresenter(Context context) {
        this.activity = (MainActivity) context;
    }

    public void loadUserInfo(RequestCallback callback) {
        callback.onSubscribe(ApiClient.getInstance().getUserInfo(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // String.valueOf turns a null exception message into "null" before it is logged.
                Log.e(activity.getClass().getSimpleName(), String.valueOf(e.getMessage()));
                callback.onFailure(e.getMessage());

            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody responseBody) {
                try {
                    // The body is read as text once and parsed at most once: as UserInfoBean on
                    // success, otherwise as FailureResult.
                    String response = responseBody.string();
                    if (GsonUtils.isSuccess(response)) {
                        UserInfoBean bean = new Gson().
                                fromJson(response, new TypeToken<UserInfoBean>() {
                                }.getType());
                        callback.onSuccess(bean);
                    } else {
                        FailureResult failureResult = new Gson().
                                fromJson(response, new TypeToken<FailureResult>() {
                                }.getType());
                        // Other error codes, and read failures below, end without onSuccess or
                        // onFailure being called.
                        if (failureResult.getData().getErrorCode() == HttpStatus.ACCOUNT_NOT_LOGIN) {
                            ToastUtils.show("请先登录");
                            LoginActivity.start(activity);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    public void loadUnreadCount(RequestCallback callback) {
        callback.onSubscribe(ApiClient.getInstance().getUnreadCount(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                callback.onFailure(e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                // The cast relies on getUnreadCount emitting an UnReadCountBean, whereas the other
                // requests in this file emit a ResponseBody.
                handleUnreadCount((UnReadCountBean) o);
            }

            public void handleUnreadCount(UnReadCountBean bean) {
                callback.onSuccess(bean);
            }
        }));
    }

}
