/*
 * Receives a request's result or error message, plus its cancellable Subscription.
 */
package com.vellalin.mogooece.network;

import rx.Subscription;

public interface RequestCallback {
    public void onSuccess(Object data);

    public void onFailure(String errMessage);

    public void onSubscribe(Subscription subscription);
}
