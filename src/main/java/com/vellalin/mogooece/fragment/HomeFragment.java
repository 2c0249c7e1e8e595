/*
 * Shows the home screen: a banner carousel and a list of either the user's children or the store
 * cameras, chosen by whether the signed-in user is a guardian. loadData runs only once the view
 * exists, the fragment is visible and no list has loaded yet; it sets up the adapter and banner,
 * then requests user info and banners. The user-info response decides which list request follows,
 * and the callbacks of each request clear the refresh spinner in binding.srlHome. Pull-to-refresh
 * and a set notification flag in onResume both repeat the user-info request.
 */
package com.vellalin.mogooece.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.adapter.StoreCameraAdapter;
import com.vellalin.mogooece.adapter.animation.FadeInUpAnimation;
import com.vellalin.mogooece.activity.LoginActivity;
import com.vellalin.mogooece.base.BaseFragment;
import com.vellalin.mogooece.bean.BannerBean;
import com.vellalin.mogooece.bean.ChildrenBean;
import com.vellalin.mogooece.bean.FailureResult;
import com.vellalin.mogooece.bean.StoreCameraListBean;
import com.vellalin.mogooece.bean.UserInfoBean;
import com.vellalin.mogooece.constant.AppConstants;
import com.vellalin.mogooece.databinding.FragmentHomeBinding;
import com.vellalin.mogooece.net.HttpStatus;
import com.vellalin.mogooece.network.ApiClient;
import com.vellalin.mogooece.util.GsonUtils;
import com.vellalin.mogooece.util.ImageLoader;
import com.vellalin.mogooece.util.ToastUtils;
import com.vellalin.mogooece.webview.WebViewActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    private StoreCameraAdapter cameraAdapter;
    /**
     * Cleared only after a children or store-camera response with a non-empty list, so failures
     * and empty lists leave later loadData calls free to try again.
     */
    private boolean needsLoad = true;
    /**
     * Set in onActivityCreated; together with visible and needsLoad it gates loadData.
     */
    private boolean viewCreated;
    /**
     * Taken from the user-info response; picks loading children with list type -4 or store cameras
     * with list type -3.
     */
    private boolean isGuardian;

    /**
     * Filled in the same loop, so a banner's position indexes both its poster and its link.
     */
    private List<String> bannerPosters = new ArrayList<>();
    private List<String> bannerLinks = new ArrayList<>();

    /**
     * @return The layout resource of the fragment;
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        // Forcing visible true lets this first loadData call pass its gate.
        visible = true;
        loadData();
    }

    /**
     * 设置门店摄像头列表。作为loadData方法的一部分。
     */
    private void setupCameraList() {
        // The adapter is kept across calls, so a repeated setup keeps the data already loaded; it
        // is created before loadUserInfo runs so that response can set its list type.
        if (cameraAdapter == null) {
            cameraAdapter = new StoreCameraAdapter(activity, new FadeInUpAnimation());
            cameraAdapter.setLoadState(3);
        }
        binding.xrvStoreCamera.setAdapter(cameraAdapter);
        binding.xrvStoreCamera.setLayoutManager(new LinearLayoutManager(activity));
        // The second layout manager replaces the first and reports that it cannot scroll
        // vertically, so the list does not scroll on its own.
        binding.xrvStoreCamera.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        //取消自动焦点
        binding.xrvStoreCamera.setFocusableInTouchMode(false);
    }

    /**
     * 设置banner广告栏，作为loadData的一部分。
     */
    private void setupBanner() {
        binding.headBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                ImageLoader.getInstance().displayWithPlaceholder(activity, itemView, model);
            }
        });

        binding.headBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                String url = null;
                // An empty link list leaves url null, and a link under 10 characters is ignored as
                // well. Example: "" or "abc" opens nothing, while a full web address opens
                // WebViewActivity.
                if (bannerLinks != null && bannerLinks.size() != 0) {
                    url = bannerLinks.get(position);
                }
                if (!TextUtils.isEmpty(url) && url.length() >= 10) {
                    WebViewActivity.start(activity, url, "小树学园");
                }
            }
        });
    }

    /**
     * 重写父类BaseFragment的方法。加载数据。
     */
    @Override
    protected void loadData() {
        // All three conditions must hold; once a list has loaded, later calls do nothing,
        // including the refresh-listener setup.
        if (viewCreated && visible && needsLoad) {
            binding.srlHome.setRefreshing(true);
            setupCameraList();
            setupBanner();

            loadUserInfo();
            loadBanner();

            binding.srlHome.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorMain));
            binding.srlHome.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh waits 1000 ms and then reloads user info only; banners are not
                    // requested again.
                    binding.srlHome.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadUserInfo();
                        }
                    }, 1000);
                }
            });
        }
    }

    /**
     * 加载门店摄像头列表。<p/>
     * 调用Api接口getStoreList加载门店摄像头列表。
     */
    private void loadStoreCameras() {
        addSubscription(ApiClient.getInstance().getStoreList(new Subscriber<StoreCameraListBean>() {
            @Override
            public void onCompleted() {
                if (binding.srlHome.isRefreshing()) {
                    binding.srlHome.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (binding.srlHome.isRefreshing()) {
                    binding.srlHome.setRefreshing(false);
                }
                ToastUtils.show("加载数据出错");
            }

            @Override
            public void onNext(StoreCameraListBean storeCameraListBean) {
                // A response counts only when it is successful and non-empty; otherwise the
                // adapter is left untouched and needsLoad stays true.
                if (storeCameraListBean.isSuccess() && storeCameraListBean.getData() != null && storeCameraListBean.getData().size() > 0) {
                    cameraAdapter.setStoreCameraList(storeCameraListBean.getData());
                    cameraAdapter.notifyDataSetChanged();
                    needsLoad = false;
                }
            }
        }));
    }

    /**
     * 加载用户信息。<p/>
     * 成功时根据是否为监护人加载孩子列表或门店摄像头列表，并设置列表类型；<br/>
     * 失败且错误码为1002时提示先登录并跳转到{@link LoginActivity}。
     */
    private void loadUserInfo() {
        addSubscription(ApiClient.getInstance().getUserInfo(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {
                if (binding.srlHome.isRefreshing()) {
                    binding.srlHome.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (binding.srlHome.isRefreshing()) {
                    binding.srlHome.setRefreshing(false);
                }
                ToastUtils.show("加载数据出错");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String json = null;
                try {
                    // The response body is read once here. A read failure goes to onError.
                    json = responseBody.string();
                    // GsonUtils.isSuccess decides which bean the same JSON is parsed into:
                    // UserInfoBean on success, FailureResult otherwise.
                    if (GsonUtils.isSuccess(json)) {
                        UserInfoBean userInfoBean = new Gson().fromJson(json, new TypeToken<UserInfoBean>() {
                        }.getType());
                        // The spinner goes back on while the follow-up list request runs.
                        binding.srlHome.setRefreshing(true);
                        isGuardian = userInfoBean.getData().isGuardian();
                        if (isGuardian) {
                            loadChildren();
                            cameraAdapter.setListType(-4);
                        } else {
                            loadStoreCameras();
                            cameraAdapter.setListType(-3);
                        }
                    } else {
                        FailureResult failureBean = new Gson().fromJson(json, new TypeToken<FailureResult>() {
                        }.getType());
                        int errorCode = failureBean.getData().getErrorCode();
                        // Only the not-logged-in code gets a reaction; any other failure code is
                        // passed over without a message.
                        if (errorCode == HttpStatus.ACCOUNT_NOT_LOGIN) {
                            ToastUtils.show("请先登录");
                            LoginActivity.start(activity);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                }
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // AppConstants.ACCEPT_NOTIFY_SUCCESS is a shared static flag; clearing it after the reload
        // makes one notification cause one reload.
        if (AppConstants.ACCEPT_NOTIFY_SUCCESS) {
            loadUserInfo();
            AppConstants.ACCEPT_NOTIFY_SUCCESS = false;
        }
    }

    /**
     * 加载孩子信息。<p/>
     * 成功且有数据时设置cameraAdapter的孩子列表并刷新。
     */
    private void loadChildren() {
        addSubscription(ApiClient.getInstance().getChildrenList(new Subscriber<ChildrenBean>() {
            @Override
            public void onCompleted() {
                if (binding.srlHome.isRefreshing()) {
                    binding.srlHome.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (binding.srlHome.isRefreshing()) {
                    binding.srlHome.setRefreshing(false);
                }
                ToastUtils.show("加载数据出错");
            }

            @Override
            public void onNext(ChildrenBean childrenBean) {
                // Same rule as for store cameras: only a successful, non-empty children list
                // replaces the adapter data and clears needsLoad.
                if (childrenBean.isSuccess() && childrenBean.getData() != null && childrenBean.getData().size() > 0) {
                    cameraAdapter.setChildrenList(childrenBean.getData());
                    cameraAdapter.notifyDataSetChanged();
                    needsLoad = false;
                }
            }
        }));
    }

    private void loadBanner() {
        addSubscription(ApiClient.getInstance().getBanners(new Subscriber<BannerBean>() {
            // Banner completion and failure are not handled, so the banner stays empty on error
            // and the spinner is left to the other requests.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BannerBean bannerBean) {
                // Entries are appended in response order, keeping each poster and its link at the
                // same index; setData gets the posters with null as its second argument.
                for (BannerBean.ListEntity banner : bannerBean.getData()) {
                    bannerPosters.add(banner.getPoster());
                    bannerLinks.add(banner.getLinkUrl());
                }
                binding.headBanner.setData(bannerPosters, null);
            }
        }));
    }
}
