/*
 * Checks three data-bound text fields and, once all are filled, sends a store-binding request
 * through the shared ApiClient, giving the returned subscription to the caller's RequestCallback.
 * The caller sets storeId with setStoreId before submit, because submit reads it when it builds
 * the request. The anonymous subscriber reads the response body as text and checks it with
 * GsonUtils. On success it shows a confirmation toast and reports success; otherwise it parses a
 * FailureResult and shows its message.
 */
package com.vellalin.mogooece.model;

import android.content.Context;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.network.ApiClient;
import com.vellalin.mogooece.network.RequestCallback;
import com.vellalin.mogooece.bean.FailureResult;
import com.vellalin.mogooece.databinding.ActivityApplyForCameraBinding;
import com.vellalin.mogooece.util.GsonUtils;
import com.vellalin.mogooece.util.SnackbarUtils;
import com.vellalin.mogooece.util.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

@Deprecated
public class ChildBindPresenter {
    /**
     * Sent with every bind request; it stays null until setStoreId is called.
     */
    private String storeId;
    /**
     * Bound fields read by submit; each starts as an empty string, so the emptiness checks see ""
     * rather than null before the user types anything.
     */
    public ObservableField<String> parentName = new ObservableField<>("");
    public ObservableField<String> childName = new ObservableField<>("");
    public ObservableField<String> relation = new ObservableField<>("");
    private Context context;
    private ActivityApplyForCameraBinding binding;

    public ChildBindPresenter(Context context, ActivityApplyForCameraBinding binding) {
        this.context = context;
        this.binding = binding;
    }

    /**
     * Returns this so the call can be chained after the constructor. storeId is passed to the
     * request as given, null included.
     */
    public ChildBindPresenter setStoreId(String storeId) {
        this.storeId = storeId;
        return this;
    }

    /**
     * Checks parent name, then child name, then relation, and stops at the first empty one with a
     * snackbar, so only one prompt shows per tap. relationId is passed to the request unchecked,
     * while the relation field only gates the request and is not sent.
     */
    public void submit(View view, RequestCallback callback, String relationId) {
        if (TextUtils.isEmpty(parentName.get())) {
            SnackbarUtils.showResource(view, R.string.input_parents_name, 0xFF2195F3);
        } else if (TextUtils.isEmpty(childName.get())) {
            SnackbarUtils.showResource(view, R.string.input_child_name, 0xFF2195F3);
        } else if (TextUtils.isEmpty(relation.get())) {
            SnackbarUtils.showResource(view, R.string.input_relations, 0xFF2195F3);
        } else {
            // onSubscribe receives whatever bindStore returns, so the caller can hold on to the
            // in-flight request.
            callback.onSubscribe(ApiClient.getInstance().bindStore(new Subscriber() {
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
                        // ResponseBody.string() reads the stream; the same, already-read body
                        // object is what onSuccess receives. Trimming removes surrounding
                        // whitespace before the success check.
                        String response = responseBody.string().trim();
                        if (GsonUtils.isSuccess(response)) {
                            ToastUtils.show(context.getResources().getString(R.string.bind_store_tip));
                            callback.onSuccess(responseBody);
                        } else {
                            // On a failure response no callback method runs; the user sees only
                            // the server's message as a toast.
                            FailureResult result = new Gson().fromJson(response, new TypeToken<FailureResult>() {
                            }.getType());
                            ToastUtils.show(result.getData().getMessage());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failure while reading the body reaches onFailure with the exception's
                        // message.
                        callback.onFailure(e.getMessage());
                    }
                }
            }, storeId, parentName.get(), childName.get(), relationId));
        }
    }
}
