/*
 * Base activity that inflates its layout through data binding, reports resume and pause to the
 * Umeng analytics agent, and collects Rx subscriptions to release on destroy. Subclasses supply
 * getLayoutId and initViews, and onCreate calls them in that order.
 */
package com.vellalin.mogooece.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * SV is the binding class for getLayoutId(). binding is assigned in onCreate, before initViews.
 */
public abstract class BaseActivity<SV extends ViewDataBinding> extends AppCompatActivity {

    private CompositeSubscription subscriptions;
    public abstract int getLayoutId();

    protected SV binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initViews();
    }

    /**
     * 初始化界面，binding 已就绪
     */
    protected abstract void initViews();

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so the agent can time each visit to the
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Subscriptions are kept until onDestroy, which unsubscribes them all together.
     */
    public void addSubscription(Subscription subscription) {
        if (this.subscriptions == null) {
            // Created lazily, so an activity that never subscribes allocates no composite.
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard skips the call when nothing was added. Once unsubscribed, the composite also
        // unsubscribes any subscription added to it later.
        if (this.subscriptions != null && this.subscriptions.hasSubscriptions()) {
            this.subscriptions.unsubscribe();
        }
    }
}
