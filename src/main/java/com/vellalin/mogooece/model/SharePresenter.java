/*
 * Checks a share form and sends a share-child request through ApiClient. The form holds a
 * relation, a phone number and, when the caller requires it, a monitor status. The caller supplies
 * the child and relation ids and a RequestCallback; it receives the subscription, then either the
 * raw response text on success or a fixed failure message. Server failures are parsed into
 * FailureResult and split by error code: "not logged in" opens LoginActivity, an unregistered
 * phone gets its own toast, and anything else shows the server's message.
 */
package com.vellalin.mogooece.model;

import android.content.Context;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellalin.mogooece.activity.LoginActivity;
import com.vellalin.mogooece.net.HttpStatus;
import com.vellalin.mogooece.network.ApiClient;
import com.vellalin.mogooece.network.RequestCallback;
import com.vellalin.mogooece.bean.FailureResult;
import com.vellalin.mogooece.util.AppUtils;
import com.vellalin.mogooece.util.GsonUtils;
import com.vellalin.mogooece.util.SnackbarUtils;
import com.vellalin.mogooece.util.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class SharePresenter {
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> relation = new ObservableField<>("");
    /**
     * Only checked when share is called with requiredMonitor true. Its text is never sent; the
     * request carries the requiredMonitor boolean instead.
     */
    public ObservableField<String> monitorStatus = new ObservableField<>("");
    private Context context;

    public SharePresenter(Context context) {
        this.context = context;
    }

    /**
     * Checks run relation, then phone, then monitor status. The first failure shows a snackbar
     * warning and nothing is sent.
     */
    public void share(View view, String childId, String relationId, boolean requiredMonitor, RequestCallback callback) {
        if (TextUtils.isEmpty(relation.get())) {
            SnackbarUtils.showWarning(view, "请选择关系");
        } else if (!AppUtils.isPhoneNumber(phone.get())) {
            SnackbarUtils.showWarning(view, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(monitorStatus.get()) && requiredMonitor) {
            SnackbarUtils.showWarning(view, "请选择监控状态");
        } else {
            callback.onSubscribe(ApiClient.getInstance().shareChild(new Subscriber() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // A transport error both reports to the callback and shows a snackbar on the
                    // view that started the share.
                    callback.onFailure("分享失败");
                    SnackbarUtils.showInfo(view, "分享失败");
                }

                @Override
                public void onNext(Object o) {
                    handleResponse((ResponseBody) o);
                }

                public void handleResponse(ResponseBody responseBody) {
                    try {
                        String response = responseBody.string();
                        if (GsonUtils.isSuccess(response)) {
                            // Success hands the body text, not the ResponseBody, to onSuccess.
                            callback.onSuccess(response);
                        } else {
                            FailureResult failureResult = new Gson().
                                    fromJson(response, new TypeToken<FailureResult>() {
                                    }.getType());
                            // For failure responses the callback is not called; the user is
                            // steered only by a toast or by navigation to login.
                            if (failureResult.getData().getErrorCode() == HttpStatus.ACCOUNT_NOT_LOGIN) {
                                ToastUtils.show("请先登录");
                                LoginActivity.start(context);
                            } else if (failureResult.getData().getErrorCode() == HttpStatus.ACCOUNT_NOT_EXIST) {
                                ToastUtils.show("共享失败！该手机号码尚未注册。");
                            } else {
                                ToastUtils.show(failureResult.getData().getMessage());
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failure while reading the body reports the same fixed message as a
                        // transport error.
                        callback.onFailure("分享失败");
                    }
                }
            }, childId, phone.get(), relationId, requiredMonitor));
        }
    }
}
