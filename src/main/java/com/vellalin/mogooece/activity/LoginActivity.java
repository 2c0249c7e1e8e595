/*
 * Login screen that loops a bundled video behind the form, links to the user agreement page and
 * drives the SMS-code button. A tap on that button asks the presenter to send a code. On success,
 * a one-second Timer counts down on the UI thread, and the click handler and the timer share the
 * fields countdown, codeReady and codeTimer. Text watchers hide the keyboard once the phone or
 * code field reaches its expected length, and the timer is cancelled when the activity is
 * destroyed.
 */
package com.vellalin.mogooece.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.vellalin.mogooece.R;
import com.vellalin.mogooece.base.BaseActivity;
import com.vellalin.mogooece.databinding.ActivityLoginBinding;
import com.vellalin.mogooece.model.LoginPresenter;
import com.vellalin.mogooece.network.RequestCallback;
import com.vellalin.mogooece.utils.InputUtil;
import com.vellalin.mogooece.util.PrefsUtils;
import com.vellalin.mogooece.util.SnackbarUtils;
import com.vellalin.mogooece.util.ToastUtils;
import com.vellalin.mogooece.webview.WebViewActivity;

import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    /**
     * Seconds left before another code may be requested; startCountdown resets it to 60, and it
     * appears in both the button text and the wait message.
     */
    private int countdown = 60;
    /**
     * True while a new code may be requested. It starts true and turns false only at the first
     * tick, one second after a successful send.
     */
    private boolean codeReady = true;
    /**
     * Current countdown timer, kept so that a restart or onDestroy can cancel it; null until the
     * first successful send.
     */
    private Timer codeTimer;
    LoginPresenter loginModel;

    /**
     * 清除 token，退出重新登陆
     */
    public static void start(Context context) {
        PrefsUtils.remove(context, "token");
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK removes every activity already in the task, so back cannot return to screens
        // that used the removed token; NEW_TASK is required with it and also lets a non-activity
        // context start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {

        loginModel = new LoginPresenter(this);
        binding.setLoginModel(loginModel);
        // 加载背景视频
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.background);
        binding.videoView.setVideoURI(uri);

        /* *****给用户协议加下划线和点击事件(转到用户协议界面)******/
        binding.tvUserAgreement.getPaint().setFlags(binding.tvUserAgreement.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(LoginActivity.this, "file:///android_asset/UserAgreement.html", "用户协议");
            }
        });

        //开始视频播放
        binding.videoView.start();
        //视频播放结束事件
        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //循环播放
                binding.videoView.start();
            }
        });

        bindListeners();

    }

    private void bindListeners() {
        // 获取验证码
        binding.btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the countdown runs, a tap only reports the remaining seconds, e.g. 42
                // after 18 ticks.
                if (!codeReady) {
                    SnackbarUtils.showError(binding.btnGetCode, countdown + "s后再获取验证码");
                    return;
                }
                loginModel.sendSmsCode(new RequestCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        SnackbarUtils.showSuccess(binding.btnGetCode, "短信发送成功");
                        // The grey background marks the button as waiting; the timer restores
                        // bg_code_btn when it ends.
                        binding.btnGetCode.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.drawable.shape_round_gray_bg));
                        startCountdown();
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.show(error);
                    }

                    @Override
                    public void onSubscribe(rx.Subscription subscription) {
                        addSubscription(subscription);
                    }
                });
            }
        });

        binding.edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the keyboard whenever an edit leaves exactly 11 characters; the code field
                // below uses the same rule at 4.
                if (s.length() == 11) {
                    InputUtil.hideSoftInputView(LoginActivity.this);
                }
            }
        });

        binding.edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 4) {
                    InputUtil.hideSoftInputView(LoginActivity.this);
                }
            }
        });
    }

    private void startCountdown() {
        // Each successful send restarts from 60 and cancels any timer still running, so two timers
        // never tick at once.
        countdown = 60;
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        codeTimer = new Timer();
        // First tick after 1000 ms, then every 1000 ms, on the Timer's own thread.
        codeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Views and the shared fields are touched only on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Trace: ticks 1 to 59 take countdown from 60 down to 1 and show 59s to
                        // 1s; tick 60 sees 1, stops the timer and re-enables the button, about 60
                        // s after the send.
                        if (countdown < 2) {
                            codeTimer.cancel();
                            codeReady = true;
                            binding.btnGetCode.setText("获取验证码");
                            binding.btnGetCode.setBackground(ContextCompat.getDrawable(LoginActivity.this,
                                    R.drawable.bg_code_btn));
                        } else {
                            countdown--;
                            binding.btnGetCode.setText(countdown + "s后再获取");
                            codeReady = false;
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped while the screen is hidden and started again in onResume.
        if (binding.videoView.isPlaying()) {
            binding.videoView.stopPlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!binding.videoView.isPlaying()) {
            binding.videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the timer thread would keep posting updates to a destroyed activity's
        // views.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

}
