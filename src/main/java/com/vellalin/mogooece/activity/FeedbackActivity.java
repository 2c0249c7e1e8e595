/*
 * Collects feedback text and submits it: the submit button rejects empty input with a toast,
 * otherwise ApiClient.submitFeedback sends the text and the subscription is registered through
 * addSubscription. The response body is read as a string and checked with GsonUtils.isSuccess;
 * only a success shows a toast and closes the screen.
 */
package com.vellalin.mogooece.activity;

import android.text.TextUtils;
import android.view.View;

import com.vellalin.mogooece.R;
import com.vellalin.mogooece.base.BaseActivity;
import com.vellalin.mogooece.databinding.ActivityFeedbackBinding;
import com.vellalin.mogooece.network.ApiClient;
import com.vellalin.mogooece.util.GsonUtils;
import com.vellalin.mogooece.util.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {

        binding.includeCustomBar.tvTopTitle.setText("意见反馈");
        binding.includeCustomBar.tvRight.setVisibility(View.INVISIBLE);
        initListeners();
    }

    private void initListeners() {
        binding.includeCustomBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is rejected; text made of spaces passes TextUtils.isEmpty
                // and is submitted.
                if (TextUtils.isEmpty(binding.edtFeedback.getText().toString())) {
                    ToastUtils.show("请填写反馈内容");
                } else {
                    Subscription s = ApiClient.getInstance().submitFeedback(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors from the request end here; the screen stays open with the
                            // typed text, so it can be sent again.
                            ToastUtils.show("反馈失败");
                        }

                        @Override
                        public void onNext(Object o) {
                            handleResponse((ResponseBody) o);
                        }

                        public void handleResponse(ResponseBody response) {
                            try {
                                // response.string() reads the whole body and can throw
                                // IOException, which is only printed; a body that isSuccess
                                // rejects gives no message and keeps the screen open.
                                if (GsonUtils.isSuccess(response.string())) {
                                    ToastUtils.show("反馈成功");
                                    FeedbackActivity.this.finish();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }, binding.edtFeedback.getText().toString());
                    addSubscription(s);

                }
            }
        });
    }

}
