/*
 * Base class for data-bound fragments. Subclasses supply a layout id, receive the inflated binding
 * in binding, and override loadData, which runs each time the fragment becomes visible. Visibility
 * is tracked in visible from both pager visibility hints and show/hide changes. The attached
 * Activity is kept for MobclickAgent page tracking and for navigation. RxJava subscriptions
 * registered through addSubscription are released together in onDestroy.
 */
package com.vellalin.mogooece.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment<SV extends ViewDataBinding> extends Fragment {

    /**
     * Both visibility callbacks write this flag, so subclasses can test the current state at any
     * time.
     */
    protected boolean visible = false;
    private CompositeSubscription subscriptions;
    public abstract int getLayoutId();

    protected Activity activity;
    protected SV binding;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        // Inflating with a null parent and attachToRoot false returns an unattached root, which
        // the FragmentManager then adds to the container itself.
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), getLayoutId(), null, false);
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the hint turns true, onVisible and therefore loadData run again, so data
        // reloads on every return to this page.
        if (getUserVisibleHint()) {
            visible = true;
            onVisible();
        } else {
            visible = false;
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            //显示状态
            visible = true;
            onVisible();
        } else {//隐藏状态
            visible = false;
            onInvisible();
        }
    }


    protected void onInvisible() {
    }

    protected void loadData(){}

    protected void onVisible() {
        loadData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity. The stored reference feeds MobclickAgent and
        // navigateTo.
        activity = (Activity) context;
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(activity);
    }

    /**
     * The composite is created on the first add, so a fragment that never subscribes allocates
     * none.
     */
    public void addSubscription(Subscription subscription) {
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(subscription);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing the composite cancels, in one call, every subscription added through
        // addSubscription.
        if (this.subscriptions != null && this.subscriptions.hasSubscriptions()) {
            this.subscriptions.unsubscribe();
        }
    }

    /**
     * 页面跳转
     *
     * @param cls
     * @param bundle
     */
    protected void navigateTo(Class cls, Bundle bundle) {
        // The attached Activity is the context, so this relies on onAttach having already run.
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

}
