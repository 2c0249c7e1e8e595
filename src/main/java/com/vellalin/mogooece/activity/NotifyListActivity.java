/*
 * Shows a paged list of notifications fetched through ApiClient, with pull-to-refresh reloading
 * page 1 and scrolling to the end appending the next page. initViews shows the spinner and
 * schedules the first load. The refresh listener, the result handler for request code 100 and the
 * scroll listener all call loadNotifyList, which replaces the adapter's list on a reload and
 * appends to it on a load-more. The page counter and the noMoreData flag are shared between the
 * scroll listener and the response handler: an empty load-more page sets the flag, and a
 * successful reload clears it.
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
import com.vellalin.mogooece.adapter.NotifyListAdapter;
import com.vellalin.mogooece.adapter.animation.FadeInUpAnimation;
import com.vellalin.mogooece.base.BaseActivity;
import com.vellalin.mogooece.bean.NotifyListBean;
import com.vellalin.mogooece.databinding.ActivityNotifyListBinding;
import com.vellalin.mogooece.network.ApiClient;
import com.vellalin.mogooece.util.ToastUtils;

import rx.Subscriber;

public class NotifyListActivity extends BaseActivity<ActivityNotifyListBinding> {
    private NotifyListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set when a load-more returns an empty page and cleared only by a successful reload; while it
     * is set, reaching the end shows load state 2 instead of sending a request.
     */
    private boolean noMoreData;
    /**
     * One-based page number sent to the server; reset to 1 on every reload and incremented just
     * before each load-more request.
     */
    private int page = 1;

    /**
     * Starts with no extras, so the list always begins at page 1.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, NotifyListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_list;
    }

    @Override
    protected void initViews() {
        setupToolbar();
        setupRecyclerView();
        // The spinner is switched on by hand because no swipe started it; onCompleted or onError
        // of the request switches it off.
        binding.srl.setRefreshing(true);
        binding.srl.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorMain));
        // The first page is requested 500 ms after the views are set up.
        binding.srl.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNotifyList(page, false);
            }
        }, 500);

        binding.srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 1000 ms delay, resets the page and the adapter's load state to 3, the
                // value set when the adapter was created, then reloads page 1 so the current list
                // is replaced.
                binding.srl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        adapter.setLoadState(3);
                        loadNotifyList(page, false);
                    }
                }, 1000);
            }
        });
    }

    private void setupRecyclerView() {
        if (adapter == null) {
            adapter = new NotifyListAdapter(this, new FadeInUpAnimation());
            // Runs only when the adapter is first created, so a second call keeps the existing
            // items.
            adapter.setLoadState(3);
        }
        binding.xrvNotify.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        binding.xrvNotify.setLayoutManager(layoutManager);

        binding.xrvNotify.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The end-of-list check runs only when scrolling has stopped, not on every
                // scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("LoadMoreRecyclerView", "run in onScrollStateChanged");
                    // Calculate the maximum position value in all visible positions
                    // because different layout managers have different methods for obtaining the most visible position, so here are the methods to obtain the layout managers for judgment.
                    RecyclerView.LayoutManager mLayoutManager = binding.xrvNotify.getLayoutManager();
                    int lastVisiblePosition;
                    // The manager installed above is a plain LinearLayoutManager, so the last
                    // branch is the one taken; the grid and staggered branches cover other
                    // managers, and the staggered case reduces its per-span positions to one.
                    if (mLayoutManager instanceof GridLayoutManager) {
                        lastVisiblePosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                    } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
                        int[] lastVisiblePositions = new int[((StaggeredGridLayoutManager) mLayoutManager).getSpanCount()];
                        ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(lastVisiblePositions);
                        lastVisiblePosition = findMaxPosition(lastVisiblePositions);
                    } else {
                        lastVisiblePosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                    }
                    // Load the next page once the last item is visible and the list is longer than the screen.
                    if (mLayoutManager.getChildCount() > 0
                            && lastVisiblePosition >= mLayoutManager.getItemCount() - 1
                            && mLayoutManager.getItemCount() > mLayoutManager.getChildCount() && adapter != null) {
                        // Example: with 20 items and 8 on screen, a last visible position of 19
                        // meets 19 >= 20 - 1 and 20 > 8, so paging runs; with 5 items all on
                        // screen, 5 > 5 fails and nothing loads.
                        if (noMoreData) {
                            adapter.setLoadState(2);
                        } else {
                            adapter.setLoadState(0);
                            // The page is advanced inside the delayed runnable, one second after
                            // load state 0 is shown.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    page++;
                                    loadNotifyList(page, true);
                                }
                            }, 1000);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Reads positions[0] first, so the array needs at least one entry; a staggered manager's span
     * count gives one per span. Example: {7, 9, 8} returns 9.
     */
    private int findMaxPosition(int[] positions) {
        int max = positions[0];
        for (int value : positions) {
            max = value > max ? value : max;
        }
        return max;
    }

    private void setupToolbar() {
        binding.includeCustomBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.includeCustomBar.tvTopTitle.setText("通知");
        // INVISIBLE keeps the right-hand view's space in the bar, so the title stays where the
        // layout places it.
        binding.includeCustomBar.tvRight.setVisibility(View.INVISIBLE);
    }

    /**
     * The page parameter shadows the field and is sent as a string. onNext casts each result to
     * NotifyListBean; onCompleted and onError only stop the spinner, so a failed request shows no
     * message.
     */
    private void loadNotifyList(final int page, final boolean isLoadMore) {
        addSubscription(ApiClient.getInstance().getNotifyList(new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleNotifyList((NotifyListBean) o);
            }

            @Override
            public void onCompleted() {
                binding.srl.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                binding.srl.setRefreshing(false);
            }

            public void handleNotifyList(NotifyListBean resultData) {
                // A response that is not successful or has null data changes neither the list nor
                // the flags.
                if (resultData.isSuccess() && resultData.getData() != null) {
                    if (isLoadMore) {
                        // An empty load-more page marks the end, and the empty list is still
                        // appended before the refresh.
                        if (resultData.getData() == null || resultData.getData().size() == 0) {
                            noMoreData = true;
                            adapter.setLoadState(2);
                        }
                        adapter.addNotifies(resultData.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        // A reload replaces the whole list, shows a message when it is empty, and
                        // clears noMoreData so scrolling can page again.
                        adapter.setNotifies(resultData.getData());
                        adapter.notifyDataSetChanged();
                        if (resultData.getData().size() == 0) {
                            ToastUtils.show("暂时没有通知");
                        }
                        noMoreData = false;
                    }
                }
            }
        }, String.valueOf(page)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 reloads from page 1 like a pull-to-refresh, but at once and without the
        // delay.
        if (requestCode == 100) {
            binding.srl.setRefreshing(true);
            page = 1;
            adapter.setLoadState(3);
            loadNotifyList(page, false);
        }
    }
}
