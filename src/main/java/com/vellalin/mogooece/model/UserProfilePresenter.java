/*
 * Updates the user's profile. Nickname and avatar-URL changes go through ApiClient, and avatar
 * images are uploaded with the OSS SDK using temporary STS credentials. loadStsParams fetches an
 * AliYunSTSParamsBean, and uploadAvatar takes STS credentials as arguments and reports the
 * uploaded image's URL; updateAvatar accepts such a URL. Each successful nickname or avatar update
 * sets the static flag AppConstants.UPDATE_USER_INFO_SUCCESS to true.
 */
package com.vellalin.mogooece.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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
import com.vellalin.mogooece.network.ApiClient;
import com.vellalin.mogooece.network.RequestCallback;
import com.vellalin.mogooece.bean.AliYunSTSParamsBean;
import com.vellalin.mogooece.constant.AppConstants;
import com.vellalin.mogooece.util.GsonUtils;
import com.vellalin.mogooece.util.ToastUtils;

import java.io.IOException;
import java.util.UUID;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class UserProfilePresenter {
    private Context context;

    public UserProfilePresenter(Context context) {
        this.context = context;
    }


    /**
     * An empty or null name stops with a toast and sends nothing; otherwise the subscription goes
     * to callback.onSubscribe.
     */
    public void updateNickname(RequestCallback callback, String name) {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请填写昵称");
        } else {
            callback.onSubscribe(ApiClient.getInstance().updateNickname(new Subscriber() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    Log.e(UserProfilePresenter.class.getSimpleName(), String.valueOf(e.getMessage()));
                    ToastUtils.show("修改失败");
                    callback.onFailure(e.getMessage());
                }

                @Override
                public void onNext(Object o) {
                    handleResponse((ResponseBody) o);
                }

                public void handleResponse(ResponseBody responseBody) {
                       try {
                            String response = responseBody.string().trim();

                            // A response that fails GsonUtils.isSuccess gets no toast and no
                            // callback.
                            if (GsonUtils.isSuccess(response)) {
                                ToastUtils.show("修改成功");
                                // The flag is set before onSuccess, so it is already true when the
                                // caller's success handler runs.
                                AppConstants.UPDATE_USER_INFO_SUCCESS = true;
                                callback.onSuccess(responseBody);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            callback.onFailure(e.getMessage());
                        }

                }
            }, name));
        }
    }

    /**
     * The subscription is neither returned nor passed to a callback, so the outcome shows only as
     * toasts and the static flag.
     */
    public void updateAvatar(String url) {
        ApiClient.getInstance().updateAvatar(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show("更新头像失败");
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody responseBody) {
                try {
                    String response = responseBody.string().trim();

                    if (GsonUtils.isSuccess(response)) {
                        ToastUtils.show("修改成功");
                        AppConstants.UPDATE_USER_INFO_SUCCESS = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }, url);
    }

    /**
     * Asks the url in system property "mogooece.stsUrl", else the built-in one. A transport or read
     * error goes to callback.onFailure; a success response to onSuccess, with the parsed
     * AliYunSTSParamsBean.
     */
    public void loadStsParams(RequestCallback callback) {
        // fetchUrl takes the target URL as its last argument, and the system property is read on
        // every call.
        callback.onSubscribe(ApiClient.getInstance().fetchUrl(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailure(e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleResponse((ResponseBody) o);
            }

            public void handleResponse(ResponseBody responseBody) {
                try {
                    // Removes the text shareCallback and every parenthesis, so a wrapped reply
                    // such as shareCallback({...}) becomes bare JSON before the success check.
                    String response = responseBody.string().replace("shareCallback", "")
                            .replace("(", "").replace(")", "");
                    // A non-success reply reaches neither onSuccess nor onFailure.
                    if (GsonUtils.isSuccess(response)) {

                        AliYunSTSParamsBean bean = new Gson().
                                fromJson(response, new TypeToken<AliYunSTSParamsBean>() {
                                }.getType());
                        callback.onSuccess(bean);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onFailure(e.getMessage());
                }
            }
        }, System.getProperty("mogooece.stsUrl", "https://api.app.example/aliyunSTS/param")));
    }

    /**
     * Builds a client from the temporary STS credentials and uploads the file at path
     * asynchronously, to the endpoint in system property "mogooece.ossEndpoint", else the built-in
     * one. On success, callback receives the public URL of the object; a failure reaches
     * callback.onFailure on the main thread.
     */
    public void uploadAvatar(RequestCallback callback, String accessKeyId, String accessKeySecret,
                             String securityToken, String path) {
        String endpoint = System.getProperty("mogooece.ossEndpoint", "https://oss-cn-shenzhen.aliyuncs.com");// 不同地区不同
        String bucketName = "appbucket";
        // Each upload gets a new name from the first 12 characters of a random UUID, which include
        // its first hyphen. For example, a UUID starting 3f2a9c10-b4e7 gives
        // avatar/3f2a9c10-b4e.jpeg.
        String objectName = "avatar/" + UUID.randomUUID().toString().substring(0, 12) + ".jpeg";
        // 自建STS服务
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        // A new client is built on every call, from the application context and the temporary
        // credentials passed in.
        OSS oss = new OSSClient(VellalinEceApplication.getContext(), endpoint, credentialProvider);
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectName, path);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // asyncPutObject returns at once. onSuccess calls callback.onSuccess directly on the
        // thread the SDK calls back on, while onFailure posts its callback to the main looper.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The URL is put together from objectName on a fixed host rather than read from
                // PutObjectResult.
                String url = "https://appbucket.app.example/" + objectName;
                callback.onSuccess(url);
                Log.d("PutObject", "UploadSuccess ,url = " + url);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // handed to the main thread, where the caller shows its message
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure("上传失败");
                    }
                });
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Either exception can be null, so each is logged only when present. A service
                // error logs its code, request id, host id and raw message.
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
