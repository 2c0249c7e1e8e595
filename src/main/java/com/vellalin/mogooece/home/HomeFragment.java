/*
 * Lists store cameras in a swipe-refresh RecyclerView and lets the user filter them by store
 * through a dropdown popup. Setup runs once the activity exists and the fragment is visible: it
 * builds the adapter, starts the first fetch after a short delay, and wires pull-to-refresh and
 * the dropdown button. Each successful, non-empty response replaces the adapter's list, rebuilds
 * the popup's entries, and saves each store's photo value under its id through SPUtils. Picking a
 * popup entry passes the chosen name to the adapter, which hides cameras of other stores.
 */
package com.vellalin.mogooece.home;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.vellalin.mogooece.R;
import com.vellalin.mogooece.adapter.PopupAdapter;
import com.vellalin.mogooece.adapter.StoreListAdapter;
import com.vellalin.mogooece.adapter.animation.AlphaInAnimation;
import com.vellalin.mogooece.adapter.animation.SlideInRightAnimation;
import com.vellalin.mogooece.base.BaseFragment;
import com.vellalin.mogooece.bean.StoreCameraListBean;
import com.vellalin.mogooece.databinding.FragmentHomeBinding;
import com.vellalin.mogooece.interf.OnRecyclerViewItemClickListener;
import com.vellalin.mogooece.net.HttpClient;
import com.vellalin.mogooece.utils.SPUtils;
import com.vellalin.mogooece.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * 首页门店监控
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> {

    private static final String TYPE = "HomeFragment";

    @Override
    public int setLayoutId() {
        return R.layout.fragment_home;
    }


    private StoreListAdapter cameraListAdapter;
    private PopupWindow popupWindow;
    /**
     * Set in onActivityCreated. Together with mIsVisible it gates loadData, so no view work runs
     * before the binding exists.
     */
    private boolean mIsPrepared;
    /**
     * Cleared only by a successful, non-empty response. Until then each loadData call repeats
     * setup, re-adding listeners and fetching again.
     */
    private boolean mIsFirst = true;
    /**
     * Popup entries: the all-stores literal at index 0, then one name per store in response order,
     * so a popup position indexes this list directly.
     */
    private List<String> strings = new ArrayList<>();

    public HomeFragment() {
        // Required empty public constructor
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
        mIsPrepared = true;
        // Marked visible here so the loadData call just below can pass its gate on first creation.
        mIsVisible = true;
        loadData();
    }

    private void initAdapter() {
        // The adapter survives repeated setup, but it is re-attached with a new layout manager
        // each time.
        if (cameraListAdapter == null) {
            cameraListAdapter = new StoreListAdapter(mContext, new AlphaInAnimation());
            cameraListAdapter.setStoreName("全部");
            // LOAD_END hides the footer, because this screen loads everything in one request.
            cameraListAdapter.updateLoadStatus(StoreListAdapter.LOAD_END);
        }
        bindingView.xrvStoreCamera.setAdapter(cameraListAdapter);
        bindingView.xrvStoreCamera.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    protected void loadData() {
        if (!mIsPrepared || !mIsVisible) {
            return;
        }
        if (mIsFirst) {
            initAdapter();
            // The spinner is shown by hand, since setRefreshing does not fire the refresh
            // listener. The fetch follows 500 ms later.
            bindingView.srlHome.setRefreshing(true);
            bindingView.srlHome.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadStoreListData();
                }
            }, 500);

            bindingView.srlHome.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Each pull waits 1000 ms and then fetches again. The spinner stays on until
                    // onCompleted or onError turns it off.
                    bindingView.srlHome.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadStoreListData();
                        }
                    }, 1000);
                }
            });

            bindingView.btnSpinner.setText("全部");
            bindingView.btnSpinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup exists only after the first good response, so taps before that do
                    // nothing.
                    if (popupWindow != null) {
                        popupWindow.showAsDropDown(view, 0, 0);
                    }
                }
            });

        }
    }

    /**
     * 加载门店全部监控的数据
     */
    private void loadStoreListData() {
        Subscription subscription = HttpClient.getInstance().getStoreCameraList(new Subscriber<StoreCameraListBean>() {
            @Override
            public void onCompleted() {
                // onCompleted and onError each end the spinner, because a stream ends with only
                // one of the two.
                if (bindingView.srlHome.isRefreshing()) {
                    bindingView.srlHome.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (bindingView.srlHome.isRefreshing()) {
                    bindingView.srlHome.setRefreshing(false);
                }
                ToastUtil.show("加载数据出错");
            }

            @Override
            public void onNext(StoreCameraListBean storeCameraListBean) {
                // Failed, missing or empty results are ignored and the current rows and popup
                // stay. mIsFirst then stays true.
                if (!storeCameraListBean.isSuccess() || storeCameraListBean.getData() == null || storeCameraListBean.getData().size() <= 0) {
                    return;
                }
                // setList keeps the response's own list object and does not notify, so the
                // explicit notify below is what redraws the rows.
                cameraListAdapter.setList(storeCameraListBean.getData());
                cameraListAdapter.notifyDataSetChanged();
                mIsFirst = false;
                // The popup is rebuilt on every good response, so its entries follow the latest
                // store names.
                initPop(storeCameraListBean);
                for (StoreCameraListBean.Data store : storeCameraListBean.getData()) {
                    // One entry per store, with the store id as key and its photo value stored. A
                    // repeated id overwrites the earlier value.
                    SPUtils.put(mContext, store.getId(), store.getPhoto());
                }
            }
        });
        addRxSubscription(subscription);
    }

    int popWidth;
    int xOff;

    private void initPop(StoreCameraListBean storeCameraListBean) {

        // Cleared first so that refreshes do not stack duplicate names.
        strings.clear();
        strings.add("全部");
        for (StoreCameraListBean.Data data : storeCameraListBean.getData()) {
            strings.add(data.getName());
        }

        // The popup matches the button's current width. This is read when the response arrives,
        // after layout.
        int buttonWidth = bindingView.btnSpinner.getWidth();

        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_list, null);
        popupWindow = new PopupWindow(contentView, buttonWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Measuring with zero specs, which is UNSPECIFIED, gives the content's natural width, and
        // that width goes into popWidth.
        popupWindow.getContentView().measure(0, 0);
        popWidth = popupWindow.getContentView().getMeasuredWidth();
        handleListView(contentView, strings);
        // A background drawable plus outside-touchable lets a touch outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
    }

    private void handleListView(View contentView, List<String> mLists) {
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        PopupAdapter adapter = new PopupAdapter(new SlideInRightAnimation());
        adapter.setData(mLists);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnRecyclerItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                // The position maps straight into strings, so position 0 picks the all-stores
                // literal, which the adapter treats as showing every camera.
                String storeName = strings.get(position);
                cameraListAdapter.setStoreName(storeName);
                // Needed because setStoreName does not redraw. Every bound row re-runs its name
                // filter.
                cameraListAdapter.notifyDataSetChanged();
                bindingView.btnSpinner.setText(storeName);
                popupWindow.dismiss();
            }
        });

    }

}
