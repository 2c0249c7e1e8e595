/*
 * Shows one child's detail: a live-status indicator, a course list and a paged list of course
 * records, each filled by its own ApiClient request that shares one swipe-refresh spinner. The
 * child id and store name come either from a serialized ChildrenBean.Children extra or from plain
 * string extras. loadChildrenDetail stores and binds the detail, drives the status dot, fills the
 * course list and sets canShareMonitor. loadRecords replaces or appends records, and it shares
 * page and isLastPage with the NestedScrollView listener, which asks for the next page when the
 * view reaches the bottom. Either request whose body parses as a failure opens LoginActivity when
 * the error code is ACCOUNT_NOT_LOGIN, then finishes this screen.
 */
package com.vellalin.mogooece.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.adapter.ClassListAdapter;
import com.vellalin.mogooece.adapter.RecordAdapter;
import com.vellalin.mogooece.adapter.animation.FadeInUpAnimation;
import com.vellalin.mogooece.base.BaseActivity;
import com.vellalin.mogooece.bean.ChildrenBean;
import com.vellalin.mogooece.bean.ChildrenDetail;
import com.vellalin.mogooece.bean.FailureResult;
import com.vellalin.mogooece.bean.RecordBean;
import com.vellalin.mogooece.camera.LiveCameraListActivity;
import com.vellalin.mogooece.databinding.ActivityRecordBinding;
import com.vellalin.mogooece.net.HttpStatus;
import com.vellalin.mogooece.network.ApiClient;
import com.vellalin.mogooece.util.GsonUtils;
import com.vellalin.mogooece.util.SnackbarUtils;
import com.vellalin.mogooece.util.ToastUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class RecordActivity extends BaseActivity<ActivityRecordBinding> {
    private ClassListAdapter classAdapter;
    private RecordAdapter recordAdapter;
    private LinearLayoutManager recordLayoutManager;
    private int page = 1;
    /**
     * Set when a load-more returns no records; any successful first-page load resets it.
     */
    private boolean isLastPage;
    /**
     * Taken from the detail response and passed to ShareCameraActivity by the right-hand button;
     * stays false until the detail loads.
     */
    private boolean canShareMonitor;
    /**
     * Null until the first successful detail response, and the live button does nothing while it
     * is null.
     */
    private ChildrenDetail.DataBean detailData;
    private MaterialDialog dialog = null;
    private String childrenId;
    private ChildrenBean.Children child;
    private String storeName;
    /**
     * Kept so that a running pulse can be cancelled before a new status is shown and again in
     * onDestroy.
     */
    private ObjectAnimator liveAnimator;

    /**
     * Passes the child under "store_bean"; initViews also accepts "childrenId" and "storeName"
     * string extras when that extra is absent.
     */
    public static void start(Context context, ChildrenBean.Children child) {
        Intent intent = new Intent(context, RecordActivity.class);
        intent.putExtra("store_bean", child);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void initViews() {
        child = (ChildrenBean.Children) getIntent().getSerializableExtra("store_bean");
        // Fallback for callers that pass only the id and name as strings.
        if (child == null) {
            childrenId = getIntent().getStringExtra("childrenId");
            storeName = getIntent().getStringExtra("storeName");
        } else {
            childrenId = child.getChildrenId();
            storeName = child.getName();
        }
        setupClickListeners();
        setupAdapters();
        // Both requests clear the spinner in onCompleted or onError, so it stops when the first of
        // them finishes.
        binding.srlLiveCameraList.setRefreshing(true);
        binding.srlLiveCameraList.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorMain));
        binding.srlLiveCameraList.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadChildrenDetail(childrenId);
                // Records are requested ten per page, starting from the current page field.
                loadRecords(childrenId, page, 10, false);
            }
        }, 500);
        binding.srlLiveCameraList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.srlLiveCameraList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh resets the page, asks explicitly for page 1 and reloads the
                        // detail as well, so status and courses are refreshed too.
                        page = 1;
                        loadChildrenDetail(childrenId);
                        loadRecords(childrenId, 1, 10, false);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Cancels any earlier pulse first, so repeated refreshes never leave two animators running on
     * the same view.
     */
    private void updateStatus(ChildrenDetail.DataBean detailData) {
        if (liveAnimator != null) {
            liveAnimator.cancel();
        }
        // In class gives a green dot that pulses and green status text; otherwise the dot is gray
        // and static with gray text.
        if (detailData.isInClass()) {
            binding.ivLive.setImageResource(R.drawable.shape_circle_green_bg);
            // Pulses the dot to 1.2x and back every second, until the next status or onDestroy.
            PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.2f, 1.0f);
            PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.2f, 1.0f);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(binding.ivLive, pvh1, pvh2);
            animator.setDuration(1000);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.start();
            liveAnimator = animator;
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.colorGreen));
        } else {
            binding.tvStatus.setTextColor(ContextCompat.getColor(this, R.color.colorGay4));
            binding.ivLive.setImageResource(R.drawable.shape_circle_gray_bg);
        }
        // The live button is red only when the live status, compared as its string form, is "0"
        // and the child is in class; the click handler applies the same test.
        if (!"0".equals("" + detailData.getLiveStatus()) || !detailData.isInClass()) {
            binding.tvLive.setBackgroundResource(R.drawable.shape_round_darkgray_bg);
        } else {
            binding.tvLive.setBackgroundResource(R.drawable.shape_round_red_bg);
        }
    }

    private void setupClickListeners() {
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With no detail loaded yet, taps are ignored.
        binding.Live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailData != null)
                    if (!"0".equals("" + detailData.getLiveStatus()) || !detailData.isInClass()) {
                        // The out-of-class message is checked first and returns, so the second
                        // message shows only when the child is in class but the live status is not
                        // "0".
                        if (!detailData.isInClass()) {
                            SnackbarUtils.showError(binding.getRoot(), "您的小孩现在不在校，如有疑问联系客服。");
                            return;
                        }
                        SnackbarUtils.showError(binding.getRoot(), "您不具备监控功能，有疑问联系客服。");
                    } else {
                        LiveCameraListActivity.start(RecordActivity.this, childrenId);
                    }
            }
        });
        binding.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses whatever canShareMonitor holds at tap time, which is false before the
                // detail arrives.
                ShareCameraActivity.start(RecordActivity.this, childrenId, canShareMonitor);
            }
        });

        binding.tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void setupAdapters() {
        if (recordAdapter == null) {
            recordAdapter = new RecordAdapter(this, new FadeInUpAnimation());
            recordAdapter.setLoadState(3);
        }
        // Nested scrolling is turned off so the records scroll with the outer NestedScrollView;
        // for that reason paging is detected on that view and not on the RecyclerView.
        binding.rvStoreDetail.setAdapter(recordAdapter);
        recordLayoutManager = new LinearLayoutManager(this);
        binding.rvStoreDetail.setLayoutManager(recordLayoutManager);
        binding.rvStoreDetail.setFocusableInTouchMode(false);
        binding.rvStoreDetail.setNestedScrollingEnabled(false);
        if (classAdapter == null) {
            classAdapter = new ClassListAdapter(this, new FadeInUpAnimation());
            classAdapter.setLoadState(3);
        }
        binding.rvClass.setAdapter(classAdapter);
        binding.rvClass.setLayoutManager(new LinearLayoutManager(this));
        // The course list cannot scroll by itself, so it also moves only with the
        // NestedScrollView.
        binding.rvClass.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.rvClass.setFocusableInTouchMode(false);
        binding.nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View contentView = v.getChildAt(0);
                // Scrolled to the very bottom: load the next page of records.
                if (scrollY == (contentView.getMeasuredHeight() - v.getMeasuredHeight())) {
                    // Example: with content 2400 px tall in a 1600 px view, paging starts only at
                    // scrollY exactly 800, the largest scroll offset.
                    if (recordAdapter != null) {
                        if (isLastPage) {
                            recordAdapter.setLoadState(2);
                        } else {
                            recordAdapter.setLoadState(0);
                            // The page is advanced one second after load state 0 is shown, and
                            // then a load-more is requested.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    page++;
                                    loadRecords(childrenId, page, 10, true);
                                }
                            }, 1000);
                        }
                    }
                }
            }
        });

        classAdapter.setLoadState(3);
    }

    /**
     * onNext gets a raw ResponseBody that is read and parsed here, not a ready bean.
     */
    private void loadRecords(String childrenId, int page, final int size, final boolean isLoadMore) {
        addSubscription(ApiClient.getInstance().getCourseRecords(new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleRecordResponse((ResponseBody) o);
            }

            @Override
            public void onCompleted() {
                if (binding.srlLiveCameraList.isRefreshing()) {
                    binding.srlLiveCameraList.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (binding.srlLiveCameraList.isRefreshing()) {
                    binding.srlLiveCameraList.setRefreshing(false);
                }
                // A failed load-more steps the page back so the next attempt asks for the same
                // page, and it sets load state 1; a failed first page only shows the message.
                if (isLoadMore) {
                    RecordActivity.this.page--;
                    recordAdapter.setLoadState(1);
                }
                ToastUtils.show("加载数据出错");
            }

            public void handleRecordResponse(ResponseBody responseBody) {
                try {
                    String jsonString = responseBody.string().trim();
                    // GsonUtils.isSuccess chooses the branch; any other body is parsed as a
                    // FailureResult.
                    if (GsonUtils.isSuccess(jsonString)) {
                        RecordBean resultData = GsonUtils.getInstance().fromJson(jsonString, RecordBean.class);
                        if (resultData.isSuccess() && resultData.getData() != null) {
                            if (isLoadMore) {
                                // An empty load-more page marks the last page, and the empty list
                                // is still appended.
                                if (resultData.getData() == null || resultData.getData().size() == 0) {
                                    isLastPage = true;
                                    recordAdapter.setLoadState(2);
                                }
                                recordAdapter.addData(resultData.getData());
                                recordAdapter.notifyDataSetChanged();
                            } else {
                                // A first-page load replaces all records and allows paging again.
                                recordAdapter.setData(resultData.getData());
                                recordAdapter.notifyDataSetChanged();
                                isLastPage = false;
                            }
                        }
                    } else {
                        Gson gson = new Gson();
                        FailureResult failureResult = gson.fromJson(jsonString, new TypeToken<FailureResult>() {
                        }.getType());
                        // Only a not-logged-in error opens the login screen, but every failure
                        // body closes this screen.
                        if (failureResult.getData().getErrorCode() == HttpStatus.ACCOUNT_NOT_LOGIN) {
                            LoginActivity.start(RecordActivity.this);
                        }
                        finish();
                    }
                } catch (IOException e) {
                    // onCompleted still clears the spinner.
                    e.printStackTrace();
                    // A failed read goes through onError, so a load-more still rolls back its page
                    // and the error message still shows.
                    onError(e);
                }
            }
        }, childrenId, page, size));
    }

    /**
     * Fetches the child's detail for the header, status and courses; unlike the records it is not
     * paged.
     */
    private void loadChildrenDetail(String childrenId) {
        addSubscription(ApiClient.getInstance().getChildDetail(new Subscriber() {

            @Override
            public void onNext(Object o) {
                handleDetailResponse((ResponseBody) o);
            }

            @Override
            public void onCompleted() {
                if (binding.srlLiveCameraList.isRefreshing()) {
                    binding.srlLiveCameraList.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (binding.srlLiveCameraList.isRefreshing()) {
                    binding.srlLiveCameraList.setRefreshing(false);
                }
                ToastUtils.show("加载数据出错");
            }

            public void handleDetailResponse(ResponseBody responseBody) {
                try {
                    String jsonString = responseBody.string().trim();
                    if (GsonUtils.isSuccess(jsonString)) {
                        ChildrenDetail resultData = GsonUtils.getInstance().fromJson(jsonString, ChildrenDetail.class);
                        if (resultData.isSuccess() && resultData.getData() != null) {
                            // Copies the share permission that the right-hand button later passes
                            // on.
                            if (resultData.getData().isIsCanSharedMonitor()) {
                                canShareMonitor = true;
                            } else {
                                canShareMonitor = false;
                            }
                            // The detail is stored before binding and before updateStatus, so the
                            // live-button handler sees the same data that is shown.
                            detailData = resultData.getData();
                            binding.setDataBean(resultData.getData());
                            updateStatus(detailData);
                        }
                        if (resultData.isSuccess() && resultData.getData() != null && resultData.getData().getCourseList() != null) {
                            // The course list is replaced only when it is non-empty; an empty list
                            // leaves the courses shown before.
                            if (resultData.getData().getCourseList().size() > 0) {
                                classAdapter.setCourses(resultData.getData().getCourseList());
                                classAdapter.setReferrer(resultData.getData().getName());
                                classAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        Gson gson = new Gson();
                        FailureResult failureResult = gson.fromJson(jsonString, new TypeToken<FailureResult>() {
                        }.getType());
                        if (failureResult.getData().getErrorCode() == HttpStatus.ACCOUNT_NOT_LOGIN) {
                            LoginActivity.start(RecordActivity.this);
                        }
                        finish();
                    }
                } catch (IOException e) {
                    // A failed read here is only logged, with no message and no call to onError.
                    e.printStackTrace();
                }
            }
        }, childrenId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pulse repeats forever, so it is cancelled here to stop it from animating the view
        // after the screen is destroyed.
        if (liveAnimator != null) {
            liveAnimator.cancel();
        }
    }
}
