/*
 * Stand-in for com.alibaba.sdk.android.push.CloudPushService (Alibaba Cloud mobile push SDK),
 * which no registry here serves. This is not the real SDK: only the device id the app reads.
 */
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    /** The id this device is known by to the push service. */
    String getDeviceId();
}
