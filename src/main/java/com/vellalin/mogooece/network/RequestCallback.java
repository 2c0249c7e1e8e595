package com.vellalin.mogooece.network;

import rx.j;

public interface RequestCallback {
    public void onSuccess(Object data);

    public void onFailure(String errMessage);

    public void onSubscribe(j subscription);
}
