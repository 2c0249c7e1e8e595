/*
 * Holds the phone number, SMS code and agreement checkbox state bound to a login screen, and runs
 * the two network steps of phone login. getCode checks the number, asks HttpClient to send a code,
 * and hands the result and its Subscription to the caller's RequestImpl. OnClickLogin checks the
 * code, the number format and the agreement in that order, and reports the first failure. Only
 * when all pass does it log in; on success it saves the returned token under the key "token"
 * through SPUtils, where HttpClient reads it for later calls, and then opens MainActivity.
 */
package com.vellalin.mogooece.module;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.vellalin.mogooece.R;
import com.vellalin.mogooece.activity.MainActivity;
import com.vellalin.mogooece.bean.LoginBean;
import com.vellalin.mogooece.bean.SmsCodeBean;
import com.vellalin.mogooece.net.HttpClient;
import com.vellalin.mogooece.net.RequestImpl;
import com.vellalin.mogooece.utils.AppUtils;
import com.vellalin.mogooece.utils.SPUtils;
import com.vellalin.mogooece.utils.SnackbarUtil;
import com.vellalin.mogooece.utils.ToastUtil;

import rx.Subscriber;
import rx.Subscription;

public class LoginModel {
    public ObservableField<String> phoneNumber = new ObservableField<>("");
    public ObservableField<String> code = new ObservableField<>("");

    /**
     * Starts with no value; the constructor sets it to true, so OnClickCheck and OnClickLogin can
     * unbox it without a null.
     */
    public ObservableField<Boolean> isChecked = new ObservableField<>();

    /**
     * Used to save the token and to start MainActivity.
     */
    private Context context;

    public LoginModel(Context context) {
        this.context = context;
        isChecked.set(true);
    }

    public void OnClickCheck(View view) {
        if (isChecked.get()) {
            isChecked.set(false);
        } else {
            isChecked.set(true);
        }
    }

    public void OnClickLogin(View view) {
        // An empty code is reported before a bad number, so a user who left both fields empty is
        // first asked for the code.
        if (TextUtils.isEmpty(code.get())) {
            SnackbarUtil.warning(view, "请输入验证码");
        } else if (!AppUtils.isMobileNO(phoneNumber.get())) {
            SnackbarUtil.warning(view, "请输入正确的手机号");
        } else if (!isChecked.get()) {
            SnackbarUtil.show(view, R.string.please_sure_user_agreement, SnackbarUtil.red);
        } else {
            String deviceId = AppUtils.getDeviceId();
            HttpClient.getInstance().loginByPhone(new Subscriber<LoginBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.e(LoginModel.class.getSimpleName(), e.getMessage() + "\n" + String.valueOf(e.getCause()));
                    ToastUtil.show("登录失败，" + e.getMessage());
                }

                @Override
                public void onNext(LoginBean loginBean) {
                    if (loginBean.isSuccess()) {
                        ToastUtil.show("登录成功");
                        SPUtils.put(context, "token", loginBean.getData().getToken());
                        Intent intent = new Intent(context, MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK clears the existing task, so Back from
                        // MainActivity cannot return to the login screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    } else {
                        // The message and the error code are joined with no separator between
                        // them.
                        ToastUtil.show(loginBean.getData().getMessage() + loginBean.getData().getErrorCode());
                    }
                }
            }, phoneNumber.get(), code.get(), deviceId);
        }
    }

    public void getCode(final RequestImpl request) {
        String deviceId = AppUtils.getDeviceId();
        if (TextUtils.isEmpty(phoneNumber.get())) {
            ToastUtil.show("请输入手机号");
        } else if (!AppUtils.isMobileNO(phoneNumber.get())) {
            ToastUtil.show("请输入正确的手机号码");
        } else {
            Subscription subscription = HttpClient.getInstance().getSmsCode(new Subscriber<SmsCodeBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.e(LoginModel.class.getSimpleName(), String.valueOf(e.getMessage()));
                    request.loadFailed(e.getMessage());
                }

                @Override
                public void onNext(SmsCodeBean smsCodeBean) {
                    // Only successful bodies reach the callback; an unsuccessful one calls neither
                    // loadSuccess nor loadFailed.
                    if (smsCodeBean.isSuccess()) {
                        request.loadSuccess(smsCodeBean);
                    }
                }
            }, phoneNumber.get(), deviceId);

            // The caller owns the Subscription and can unsubscribe to drop the pending result.
            request.addSubscription(subscription);
        }
    }

}
