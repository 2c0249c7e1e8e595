/*
 * Callback that receives request results and keeps each Subscription.
 */
package com.vellalin.mogooece.net;

import rx.Subscription;

public interface RequestImpl {
    void loadSuccess(Object result);

    void loadFailed(String msg);

    void addSubscription(Subscription subscription);
}
