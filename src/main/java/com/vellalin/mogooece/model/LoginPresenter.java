/*
 * Backs a phone-number login screen with two bound text fields and an agreement flag. login
 * validates them and signs in through ApiClient; sendSmsCode validates the phone number and
 * requests a verification code. A successful login stores the returned token in preferences under
 * "token" and starts MainActivity as the only task. login does not check that a code was requested
 * first; it only requires the code field to be non-empty.
 */
package com.vellalin.mogooece.model;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.vellalin.mogooece.R;
import com.vellalin.mogooece.activity.MainActivity;
import com.vellalin.mogooece.network.ApiClient;
import com.vellalin.mogooece.network.RequestCallback;
import com.vellalin.mogooece.bean.LoginBean;
import com.vellalin.mogooece.bean.SmsCodeBean;
import com.vellalin.mogooece.util.AppUtils;
import com.vellalin.mogooece.util.PrefsUtils;
import com.vellalin.mogooece.util.SnackbarUtils;
import com.vellalin.mogooece.util.ToastUtils;

import rx.Subscriber;

public class LoginPresenter {
    public ObservableField<String> phone = new ObservableField<>("");
    public ObservableField<String> smsCode = new ObservableField<>("");

    /**
     * Created unset and set to true in the constructor, so the agreement starts accepted; login
     * refuses to proceed while it is false.
     */
    public ObservableField<Boolean> agreed = new ObservableField<>();
    private Context context;

    public LoginPresenter(Context context) {
        this.context = context;
        agreed.set(true);
    }

    /**
     * Flips agreed; the View parameter lets data binding call this directly as a click handler.
     */
    public void toggleAgreement(View view) {
        if (agreed.get()) {
            agreed.set(false);
        } else {
            agreed.set(true);
        }
    }

    /**
     * Checks in order that the code is non-empty, the phone passes AppUtils.isPhoneNumber, and the
     * agreement is on. The first failing check shows a snackbar and nothing is sent. Unlike
     * sendSmsCode, the subscription is not handed to any callback.
     */
    public void login(View view) {
        if (TextUtils.isEmpty(smsCode.get())) {
            SnackbarUtils.showWarning(view, "请输入验证码");
        } else if (!AppUtils.isPhoneNumber(phone.get())) {
            SnackbarUtils.showWarning(view, "请输入正确的手机号");
        } else if (!agreed.get()) {
            SnackbarUtils.showResource(view, R.string.please_sure_user_agreement, 0xFFF44336);
        } else {
            ApiClient.getInstance().loginByPhone(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // String concatenation turns a null message or cause into the text "null"
                    // instead of throwing.
                    Log.e(LoginPresenter.class.getSimpleName(), e.getMessage() + "\n" + String.valueOf(e.getCause()));
                    ToastUtils.show("登录失败，" + e.getMessage());
                }

                @Override
                public void onNext(Object o) {
                    handleLogin((LoginBean) o);
                }

                public void handleLogin(LoginBean loginBean) {
                    if (loginBean.isSuccess()) {
                        ToastUtils.show("登录成功");
                        // The token is saved before MainActivity starts, so the next screen can
                        // read it from preferences.
                        PrefsUtils.put(context, "token", loginBean.getData().getToken());
                        Intent intent = new Intent(context, MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from
                        // MainActivity does not return to login. NEW_TASK also lets startActivity
                        // work when context is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    } else {
                        // The server message is shown with the error code appended directly, with
                        // no separator.
                        ToastUtils.show(loginBean.getData().getMessage() + loginBean.getData().getErrorCode());
                    }
                }
            }, phone.get(), smsCode.get());
        }
    }

    /**
     * Empty and invalid numbers get separate toasts. Only a valid number starts the request, and
     * its subscription goes to callback.onSubscribe.
     */
    public void sendSmsCode(RequestCallback callback) {
        if (TextUtils.isEmpty (phone.get())) {
            ToastUtils.show ("请输入手机号");
        } else if (!AppUtils.isPhoneNumber (phone.get())) {
            ToastUtils.show ("请输入正确的手机号码");
        } else {
            callback.onSubscribe (ApiClient.getInstance ().requestSmsCode (new Subscriber () {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.e (LoginPresenter.class.getSimpleName (), String.valueOf (e.getMessage ()));
                    callback.onFailure (e.getMessage ());
                }

                @Override
                public void onNext(Object o) {
                  handleSmsCode ((SmsCodeBean) o);
                }

                public void handleSmsCode(SmsCodeBean smsCodeBean) {
                    // A response whose isSuccess is false calls neither onSuccess nor onFailure.
                    if (smsCodeBean.isSuccess ()) {
                        callback.onSuccess (smsCodeBean);
                    }
                }
            }, phone.get ()));
        }
    }

}
