/*
 * Lists the live cameras for one child and refreshes the list. start() passes the child id as the
 * only extra. initViews shows the refresh spinner and loads after 500 ms, and each pull-to-refresh
 * loads again after 1000 ms. loadCameraList asks ApiClient.getChildLiveInfo and parses the raw
 * body. A success response fills the adapter and sets the title to the store name. A failure
 * response may open the login screen and then always closes this screen. The spinner is cleared in
 * onCompleted or onError.
 */
package com.vellalin.mogooece.camera;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.activity.LoginActivity;
import com.vellalin.mogooece.adapter.LiveCameraAdapter;
import com.vellalin.mogooece.adapter.animation.FadeInUpAnimation;
import com.vellalin.mogooece.base.BaseActivity;
import com.vellalin.mogooece.bean.FailureResult;
import com.vellalin.mogooece.bean.LiveCameraListBean;
import com.vellalin.mogooece.databinding.ActivityLiveCameraListBinding;
import com.vellalin.mogooece.net.HttpStatus;
import com.vellalin.mogooece.network.ApiClient;
import com.vellalin.mogooece.util.GsonUtils;
import com.vellalin.mogooece.util.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

/**
 * 通过childrenId获取直播摄像头列表
 */
public class LiveCameraListActivity extends BaseActivity<ActivityLiveCameraListBinding> {
    private String childrenId;

    private LiveCameraAdapter adapter;

    private MaterialDialog noticeDialog = null;

    /**
     * Builds the intent with the "childrenId" extra that initViews reads back.
     */
    public static void start(Context context, String childrenId) {
        Intent intent = new Intent(context, LiveCameraListActivity.class);
        intent.putExtra("childrenId", childrenId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_camera_list;
    }

    @Override
    protected void initViews() {
        childrenId = getIntent().getStringExtra("childrenId");
        setListeners();
        initAdapter();

        // Shows the spinner before the first load. The subscriber's onCompleted or onError clears
        // it.
        binding.srlLiveCameraList.setRefreshing(true);//自动刷新
        binding.srlLiveCameraList.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorMain));
        // The first load runs 500 ms after setup rather than inline.
        binding.srlLiveCameraList.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCameraList(childrenId);
            }
        },500);
        binding.srlLiveCameraList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull schedules one more load after 1000 ms. Pulling again while the spinner
                // is showing does not trigger onRefresh.
                binding.srlLiveCameraList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadCameraList(childrenId);
                    }
                },1000);
            }
        });
    }

    private void setListeners() {
        binding.includeCustomBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.includeCustomBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (noticeDialog == null) {
                    new MaterialDialog.Builder(LiveCameraListActivity.this)
                            .title("青禾学堂监控观看注意事项")
                            .content(R.string.watch_camera_notice)
                            .show();
                } else {
                    noticeDialog.show();
                }
            }
        });
    }

    private void initAdapter() {
        if (adapter == null){
            adapter = new LiveCameraAdapter(this,new FadeInUpAnimation());
            adapter.setLoadState(3);
        }
        // An existing adapter is reused, so calling this again keeps its data and only re-attaches
        // it with a new LinearLayoutManager.
        binding.xrvLiveCamera.setAdapter(adapter);
        binding.xrvLiveCamera.setLayoutManager(new LinearLayoutManager(this));
    }

    private void loadCameraList(String childrenId) {
        addSubscription(ApiClient.getInstance().getChildLiveInfo(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                // The spinner is turned off only if it is showing.
                if (binding.srlLiveCameraList.isRefreshing()) {
                    binding.srlLiveCameraList.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (binding.srlLiveCameraList.isRefreshing()) {
                    binding.srlLiveCameraList.setRefreshing(false);
                }
                // The list keeps whatever it showed before. Only a toast reports the failure.
                ToastUtils.show("加载数据出错");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                parseCameraList(responseBody);
            }

            public void parseCameraList(ResponseBody body) {
                try {
                    // The body is read once, here. An IOException shows the load error toast, and the
                    // spinner is still cleared by onCompleted.
                    String jsonStr = body.string().trim();
                    // GsonUtils.isSuccess picks which shape to parse: LiveCameraListBean on
                    // success, FailureResult otherwise.
                    if (GsonUtils.isSuccess(jsonStr)) {
                        LiveCameraListBean bean = new Gson().fromJson(jsonStr,new TypeToken<LiveCameraListBean>(){}.getType());
                        // If data is null nothing changes, including the title.
                        if (bean.isSuccess() && bean.getData() != null) {
                            // The adapter is updated only for a non-empty list, so an empty
                            // response keeps the previous items on screen and only shows the "no
                            // camera" toast.
                            if (bean.getData().getCamaraList().size() > 0) {
                                adapter.setLiveCameras(bean.getData().getCamaraList());
                                adapter.setLiveCameraList(bean.getData());
                                adapter.notifyDataSetChanged();
                            }
                            if (bean.getData().getCamaraList().size() == 0){
                                ToastUtils.show("门店没有摄像头或者摄像头没有打开");
                            }
                            // The title is set from the response even when the camera list is
                            // empty.
                            binding.includeCustomBar.tvTopTitle.setText(bean.getData().getStoreName());
                        }
                    } else {
                        FailureResult result = new Gson().fromJson(jsonStr, new TypeToken<FailureResult>() {
                        }.getType());
                        // Compared with HttpStatus.ACCOUNT_NOT_LOGIN.
                        int errorCode = result.getData().getErrorCode();
                        if (errorCode == HttpStatus.ACCOUNT_NOT_LOGIN) { //未登录-1002
                            LoginActivity.start(LiveCameraListActivity.this);
                        }
                        // Every non-success response closes this screen. A not-logged-in error
                        // opens the login screen first.
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.show("加载数据出错");
                }
            }
        }, childrenId));
    }
}
