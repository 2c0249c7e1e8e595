/*
 * Profile-editing model. Nickname and avatar-URL updates are sent through HttpClient, and an image
 * file is uploaded straight to Alibaba Cloud OSS with temporary STS credentials. getAliSTS fetches
 * an AliYunSTSParamsBean, and uploadFileToOSS takes credential strings and reports the public URL
 * of the uploaded object. A successful nickname or avatar update sets
 * AppConstants.UPDATE_USER_INFO_SUCCESS, which MineFragment.onResume checks before refetching user
 * info.
 */
package com.vellalin.mogooece.module;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellalin.mogooece.VellalinEceApplication;
import com.vellalin.mogooece.bean.AliYunSTSParamsBean;
import com.vellalin.mogooece.constant.AppConstants;
import com.vellalin.mogooece.net.HttpClient;
import com.vellalin.mogooece.net.RequestImpl;
import com.vellalin.mogooece.utils.GsonUtils;
import com.vellalin.mogooece.utils.ToastUtil;

import java.io.IOException;
import java.util.UUID;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;

public class EditUserInfoModel {
    private Context context;

    public EditUserInfoModel(Context mContext) {
        this.context = mContext;
    }


    public void updateNickName(final RequestImpl request, String nickname) {
        // An empty or null nickname ends with a toast; no request is made, no callback runs and no
        // subscription is added.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.show("请填写昵称");
        } else {
            Subscription subscription = HttpClient.getInstance().updateNickName(new Subscriber<ResponseBody>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.e(EditUserInfoModel.class.getSimpleName(), String.valueOf(e.getMessage()));
                    ToastUtil.show("修改失败");
                    request.loadFailed(e.getMessage());
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String json = responseBody.string().trim();
                        // Only a successful body reaches the request. A non-success body or a read
                        // error gives it no callback at all.
                        if (GsonUtils.isSuccess(json)) {
                            ToastUtil.show("修改成功");
                            // Shared static flag; MineFragment.onResume reloads user info when it
                            // sees true and then clears it.
                            AppConstants.UPDATE_USER_INFO_SUCCESS = true;
                            request.loadSuccess(responseBody);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }, nickname);
            request.addSubscription(subscription);
        }
    }

    public void uploadAvatar(String avatarUrl) {
        // The returned Subscription is not kept and no RequestImpl is involved, so the outcome
        // shows only as a toast and the shared flag.
        HttpClient.getInstance().updateAvatar(new Subscriber<ResponseBody>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show("更新头像失败");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = responseBody.string().trim();
                    if (GsonUtils.isSuccess(json)) {
                        ToastUtil.show("修改成功");
                        AppConstants.UPDATE_USER_INFO_SUCCESS = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, avatarUrl);
    }

    public void getAliSTS(final RequestImpl request) {
        // The request URL is passed in as the last argument below.
        Subscription subscription = HttpClient.getInstance().getAliYunSTS(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                request.loadFailed(e.getMessage());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // 去掉JSONP包装，只保留JSON
                    String json = responseBody.string().replace("shareCallback", "").replace("(", "").replace(")", "");
                    // A non-success body leads to no callback, unlike a read error, which goes to
                    // loadFailed.
                    if (GsonUtils.isSuccess(json)) {
                        Gson gson = new Gson();
                        AliYunSTSParamsBean bean = gson.fromJson(json, new TypeToken<AliYunSTSParamsBean>() {
                        }.getType());
                        request.loadSuccess(bean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    request.loadFailed(e.getMessage());
                }
            }
        }, "https://api1.music-api.example/aliyunSTS/param");

        request.addSubscription(subscription);

    }

    /**
     * 直接上传到OSS
     */
    public void uploadFileToOSS(final RequestImpl requestIml, final String accessKeyId, String secretKeyId,
                                String SecurityToken, final String uploadFilePath) {
        // 构造上传请求
        final String objectKey = "avatar/" + UUID.randomUUID().toString().substring(0, 12) + ".jpeg";
        final String endpoint = "https://oss-cn-shenzhen.aliyuncs.com";
        // The public URL is built from the bucket host plus the same key, so it is known before
        // uploading but is reported only from onSuccess.
        final String resultAvatarUrl = "https://mogoobaby.oss-cn-shenzhen.aliyuncs.com/" + objectKey;
        OSSCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, secretKeyId, SecurityToken);
        // A new OSSClient is built on every call from the application context and these
        // credentials.
        OSS oss = new OSSClient(VellalinEceApplication.getContext(), endpoint, ossCredentialProvider);
        PutObjectRequest put = new PutObjectRequest("mogoobaby", objectKey, uploadFilePath);
        // Progress is only logged; the caller is not told.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // The upload runs asynchronously, so this method returns before either callback runs.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                requestIml.loadSuccess(resultAvatarUrl);
                Log.d("PutObject", "UploadSuccess ,url = " + resultAvatarUrl);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Failure is reported first; either exception may be null, so each is checked
                // before it is logged.
                requestIml.loadFailed("上传失败");
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }
}
