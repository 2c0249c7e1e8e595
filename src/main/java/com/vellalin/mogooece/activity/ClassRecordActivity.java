/*
 * Shows the sign-in history for one schedule as a paged list with pull-to-refresh and load-more on
 * scroll. The schedule id arrives as an intent extra and goes with every page request to
 * ApiClient.getSignHistory. The shared fields page and noMoreData decide which page is asked for
 * next and whether the scroll listener asks at all. A first-page load replaces the adapter's data
 * and clears noMoreData, while a load-more appends and sets noMoreData once a page comes back
 * empty; each request's Subscription is handed to addSubscription.
 */
package com.vellalin.mogooece.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;

import com.vellalin.mogooece.R;
import com.vellalin.mogooece.adapter.ClassRecordAdapter;
import com.vellalin.mogooece.adapter.animation.FadeInUpAnimation;
import com.vellalin.mogooece.base.BaseActivity;
import com.vellalin.mogooece.bean.SignHistory;
import com.vellalin.mogooece.databinding.ActivityClassRecordBinding;
import com.vellalin.mogooece.network.ApiClient;
import com.vellalin.mogooece.util.ToastUtils;

import rx.Subscriber;
import rx.Subscription;

/**
 * 课程签到记录
 */
public class ClassRecordActivity extends BaseActivity<ActivityClassRecordBinding> {

    /**
     * Intent extra key shared by start and initViews.
     */
    static String scheduleIdExtra = "scheduleId";

    private ClassRecordAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set when a load-more page returns no records; cleared only by a successful first-page load.
     */
    private boolean noMoreData;
    /**
     * Next page to request, starting at 1; raised before each load-more and lowered again if that
     * request fails.
     */
    private int page = 1;
    private String scheduleId;

    public static void start(Activity context, String scheduleId) {
        Intent intent = new Intent(context, ClassRecordActivity.class);
        intent.putExtra(scheduleIdExtra, scheduleId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_record;
    }

    @Override
    protected void initViews() {
        scheduleId = getIntent().getStringExtra(scheduleIdExtra);
        initBackButton();
        initRecyclerView();
        // The spinner shows at once and the first page is requested 500 ms later through the
        // view's message queue, after initViews has returned.
        binding.srl.setRefreshing(true);
        binding.srl.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorMain));
        binding.srl.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadSignHistory(page, false);
            }
        }, 500);

        binding.srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.srl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A pull goes back to page 1 and load state 3, so later scrolling pages
                        // forward again from the start.
                        page = 1;
                        adapter.setLoadState(3);
                        loadSignHistory(page, false);
                    }
                }, 1000);
            }
        });

    }

    private void initRecyclerView() {
        // The adapter is created only on the first call; a later call would reattach the existing
        // adapter with its items and load state.
        if (adapter == null) {
            adapter = new ClassRecordAdapter(this, new FadeInUpAnimation());
            adapter.setLoadState(3);
        }
        binding.xrvNotify.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        binding.xrvNotify.setLayoutManager(layoutManager);
        binding.xrvNotify.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("LoadMoreRecyclerView", "run in onScrollStateChanged");

                    // Grid and staggered layouts are handled as well as linear ones; for a
                    // staggered layout the last visible position is the largest one over all
                    // spans.
                    RecyclerView.LayoutManager layoutManager = binding.xrvNotify.getLayoutManager();
                    int lastVisibleItemPosition;
                    if (layoutManager instanceof GridLayoutManager) {
                        lastVisibleItemPosition = ((GridLayoutManager) layoutManager)
                                .findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager)
                                .getSpanCount()];
                        ((StaggeredGridLayoutManager) layoutManager)
                                .findLastVisibleItemPositions(lastPositions);
                        lastVisibleItemPosition = findMaxPosition(lastPositions);
                    } else {
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                                .findLastVisibleItemPosition();
                    }

                    // Reached the last item: load the next page unless everything is loaded
                    if (layoutManager.getChildCount() > 0
                            && lastVisibleItemPosition >= layoutManager.getItemCount() - 1
                            && layoutManager.getItemCount() > layoutManager.getChildCount()) {
                        // Example: with 20 items of which 8 are on screen and item 19 visible, the
                        // next page is requested after 1 s; with 5 items all on screen, itemCount
                        // equals childCount and nothing is requested.
                        if (adapter != null) {
                            // Once noMoreData is set, reaching the end only shows load state 2 and
                            // sends no request.
                            if (noMoreData) {
                                adapter.setLoadState(2);
                            } else {
                                // State 0 stays visible for the 1 s delay, then page is raised and
                                // the request goes out with loadMore true.
                                adapter.setLoadState(0);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        page++;
                                        loadSignHistory(page, true);
                                    }
                                }, 1000);
                            }
                        }
                    }
                }
            }
        });
    }

    private int findMaxPosition(int[] lastPositions) {
        // Element 0 seeds the maximum, so the array must not be empty. Example: spans ending at 4,
        // 7 and 5 give 7.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    private void initBackButton() {
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The page parameter shadows the field: it is the value sent with the request, while the error
     * handler changes the field through ClassRecordActivity.this. loadMore decides whether results
     * are appended or replace the list.
     */
    private void loadSignHistory(int page, final boolean loadMore) {
        Subscription s = ApiClient.getInstance().getSignHistory(new Subscriber() {
            @Override
            public void onCompleted() {
                binding.srl.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                // The spinner is stopped here as well, because in RxJava onCompleted does not
                // follow onError.
                binding.srl.setRefreshing(false);
                if (loadMore) {
                    // Undoing the increment makes the next scroll ask for the same page again;
                    // state 1 is shown meanwhile.
                    ClassRecordActivity.this.page--;
                    adapter.setLoadState(1);
                }
                ToastUtils.show("加载数据出错");
            }

            @Override
            public void onNext(Object o) {
                handleHistory((SignHistory) o);
            }

            public void handleHistory(SignHistory data) {
                // A failed response or null data leaves the adapter and noMoreData unchanged.
                if (data.isSuccess() && data.getData() != null) {
                    if (loadMore) {
                        // An empty page marks the end of the history; addData still runs, with the
                        // empty list.
                        if (data.getData() == null || data.getData().size() == 0) {
                            noMoreData = true;
                            adapter.setLoadState(2);
                        }
                        adapter.addData(data.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        // When the first record's sign type equals "上课", a placeholder record
                        // whose only set field is the sign date text is put at index 0 before the
                        // list replaces the adapter's data.
                        if (data.getData().size() >= 1 && data.getData().get(0).getSignType().equals("上课")) {
                            SignHistory.DataBean dataBean = new SignHistory.DataBean();
                            dataBean.setSignDate("暂 未 下 课");
                            data.getData().add(0, dataBean);
                        }
                        adapter.setData(data.getData());
                        adapter.notifyDataSetChanged();
                        // The size is checked after the placeholder may have been added, but the
                        // placeholder is only added to a non-empty list, so the toast means the
                        // server returned no records.
                        if (data.getData().size() == 0) {
                            ToastUtils.show("暂时没有记录");
                        }
                        // A successful first page reopens paging, even if an earlier load-more had
                        // reached the end.
                        noMoreData = false;
                    }
                }
            }
        }, String.valueOf(page), scheduleId);
        addSubscription(s);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 reloads from page 1 with the same steps as a pull-to-refresh, but
        // without its delay.
        if (requestCode == 100) {
            binding.srl.setRefreshing(true);
            page = 1;
            adapter.setLoadState(3);
            loadSignHistory(page, false);
        }
    }
}
