/*
 * Backs the screen where a parent applies to bind to a store for camera access. It holds three
 * observable form fields, fetches application status for a store and submits a bind-store request
 * once the fields pass checks made in a fixed order. Results go to RequestImpl callbacks, and each
 * Subscription is handed back through addSubscription. The bind request uses the storeId field
 * from setStoreId, while getApplyStatus takes its own store id as a parameter.
 */
package com.vellalin.mogooece.module;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.bean.FailureResult;
import com.vellalin.mogooece.bean.UserApplicationListBean;
import com.vellalin.mogooece.databinding.ActivityApplyForCameraBinding;
import com.vellalin.mogooece.net.HttpClient;
import com.vellalin.mogooece.net.RequestImpl;
import com.vellalin.mogooece.utils.GsonUtils;
import com.vellalin.mogooece.utils.SnackbarUtil;
import com.vellalin.mogooece.utils.ToastUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;

/**
 * 门店signModel
 */
public class ApplyForCameraModel {
    private Context context;
    private ActivityApplyForCameraBinding binding;

    /**
     * Set through setStoreId and sent with the bind request; it is null if setStoreId was never
     * called.
     */
    private String storeId;

    /**
     * These start as empty strings, so the emptiness checks read "" rather than null before
     * anything is entered.
     */
    public ObservableField<String> parentsName = new ObservableField<>("");
    public ObservableField<String> childName = new ObservableField<>("");
    public ObservableField<String> relationShip = new ObservableField<>("");

    public ApplyForCameraModel(Context context, ActivityApplyForCameraBinding binding) {
        this.context = context;
        this.binding = binding;
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public ApplyForCameraModel setStoreId(String storeId) {
        this.storeId = storeId;
        return this;
    }

    /**
     * 获取门店签约审核状态
     */
    public void getApplyStatus(final RequestImpl request, String storeId) {
        Subscription subscription = HttpClient.getInstance().getUserApplications(new Subscriber<UserApplicationListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                request.loadFailed(e.getMessage());
            }

            @Override
            public void onNext(UserApplicationListBean applicationListBean) {
                request.loadSuccess(applicationListBean);
            }
        }, storeId);
        request.addSubscription(subscription);
    }

    public void onClickApplyForBindStore(View view, final RequestImpl request, String relationshipValue) {
        // Fields are checked in order and only the first empty one is reported. With the parent
        // name filled and the child name empty, only the child-name prompt appears and no request
        // is sent.
        if (TextUtils.isEmpty(parentsName.get())) {
            SnackbarUtil.show(view, R.string.input_parents_name, Color.parseColor("#2195F3"));
        } else if (TextUtils.isEmpty(childName.get())) {
            SnackbarUtil.show(view, R.string.input_child_name, Color.parseColor("#2195F3"));
        } else if (TextUtils.isEmpty(relationShip.get())) {
            // The relationShip field must be non-empty to pass, but the value sent in the request
            // is the relationshipValue parameter.
            SnackbarUtil.show(view, R.string.input_relations, Color.parseColor("#2195F3"));
        } else {
            Subscription subscription = HttpClient.getInstance().bindStore(
                    new Subscriber<ResponseBody>() {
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
                                // The body is trimmed before the success check and before parsing
                                // on the failure branch.
                                String json = responseBody.string().trim();
                                if (GsonUtils.isSuccess(json)) {
                                    ToastUtil.show(context.getResources().getString(R.string.bind_store_tip));
                                    // The callback receives the ResponseBody object, whose content
                                    // has already been read into json above.
                                    request.loadSuccess(responseBody);
                                } else {
                                    Gson gson = new Gson();
                                    FailureResult failureResult = gson.fromJson(json, new TypeToken<FailureResult>() {
                                    }.getType());
                                    // A rejected bind is only shown as a toast; the request gets
                                    // neither loadSuccess nor loadFailed here.
                                    ToastUtil.show(failureResult.getData().getMessage());
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                request.loadFailed(e.getMessage());
                            }
                        }
                    }
                    , storeId, parentsName.get(), childName.get(), relationshipValue);
            request.addSubscription(subscription);
        }
    }
}
