/*
 * Reads the message id from the starting intent, loads that notification's detail and binds it to
 * the layout. The accept button posts submitShare with the same id. On success, or when the loaded
 * detail is already used, the refuse button is hidden and accept becomes a disabled label. A
 * successful accept also sets the shared AppConstants.ACCEPT_NOTIFY_SUCCESS flag.
 */
package com.vellalin.mogooece.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.vellalin.mogooece.R;
import com.vellalin.mogooece.base.BaseActivity;
import com.vellalin.mogooece.bean.NotifyDetailBean;
import com.vellalin.mogooece.bean.SmsCodeBean;
import com.vellalin.mogooece.constant.AppConstants;
import com.vellalin.mogooece.databinding.ActivityNotifyDetailBinding;
import com.vellalin.mogooece.network.ApiClient;
import com.vellalin.mogooece.util.ToastUtils;

import rx.Subscriber;

/**
 * 通知详情
 * <p>
 * Detail screen for one notification, where the user can accept or leave. It reports result
 * code 200 to the caller on back.
 */
public class NotifyDetailActivity extends BaseActivity<ActivityNotifyDetailBinding> {

    /**
     * Read from the intent in initViews and used by both the detail request and the accept
     * request.
     */
    private String messageId;

    public static void start(Activity context, String messageId) {
        Intent intent = new Intent(context, NotifyDetailActivity.class);
        intent.putExtra("messageId", messageId);
        // Request code 100 lets the calling activity recognise this screen's result in
        // onActivityResult.
        context.startActivityForResult(intent, 100);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_detail;
    }

    @Override
    protected void initViews() {
        bindListeners();

        // The listeners bound just above read this field only when clicked, so setting it
        // afterwards is enough.
        messageId = getIntent().getStringExtra("messageId");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // 阴影轮廓与控件大小一致
            binding.llOperateNotify.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // dis is an inset from each edge; at 0 the rectangle runs from 0, 0 to width,
                    // height.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        int width  = view.getWidth();
                        int height = view.getHeight();
                        int dis = 0;
                        outline.setRect(0 + dis, 0 + dis, width - dis, height - dis);
                    }
                }
            });
        }

        loadDetail(messageId);
    }

    private void bindListeners() {
        binding.includeCustomBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // activity 带返回值
                Intent intent = new Intent();
                setResult(200, intent);
                finish();
            }
        });

        binding.includeCustomBar.tvTopTitle.setText("通知");
        binding.includeCustomBar.tvRight.setVisibility(View.INVISIBLE);

        binding.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeNotify(messageId);
            }
        });
        binding.tvRefused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing closes without setResult, so the caller receives RESULT_CANCELED rather
                // than 200.
                finish();
            }
        });
    }

    private void loadDetail(String messageId) {
        // messageId is passed alongside the subscriber to select the notification.
        addSubscription(ApiClient.getInstance().getNotifyDetail(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show("数据出错");
            }

            @Override
            public void onNext(Object o) {
                handleDetail((NotifyDetailBean) o);
            }

            public void handleDetail(NotifyDetailBean responseBody) {
                if (responseBody.isSuccess()) {
                    binding.setNotifyDetail(responseBody.getData());

                    // An already accepted notification gets the same locked state as a fresh
                    // successful accept.
                    if (responseBody.getData().isUsed()){
                        binding.tvRefused.setVisibility(View.GONE);
                        binding.tvAgree.setText("已接受");
                        binding.tvAgree.setClickable(false);
                    }
                }

            }
        }, messageId));
    }

    /**
     * 接受通知请求
     *
     * @param messageId
     */
    private void agreeNotify(String messageId) {
        addSubscription(ApiClient.getInstance().submitShare(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show("请求出错，请稍后重试");
            }

            @Override
            public void onNext(Object o) {
                handleAgreeResult((SmsCodeBean) o);
            }

            public void handleAgreeResult(SmsCodeBean responseBody) {
                // A failed response leaves both buttons unchanged, so accept can be tried again.
                if (responseBody.isSuccess()){
                    // 更新UI 已接受
                    binding.tvRefused.setVisibility(View.GONE);
                    binding.tvAgree.setText("已接受");
                    binding.tvAgree.setClickable(false);
                    // Only a successful accept sets AppConstants.ACCEPT_NOTIFY_SUCCESS.
                    AppConstants.ACCEPT_NOTIFY_SUCCESS = true;
                }
            }
        }, messageId));
    }

    @Override
    public void onBackPressed() {
        // activity 带返回值
        Intent intent = new Intent();
        // Sends the same result as the back button in the custom bar.
        setResult(200, intent);
        finish();
    }
}
