/*
 * Stand-in for com.alibaba.sdk.android.push.noonesdk.PushServiceFactory (Alibaba Cloud mobile push
 * SDK), which no registry here serves. This is not the real SDK: there is no push channel. It
 * hands out one CloudPushService whose device id is a random id made once per process.
 */
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

import java.util.UUID;

public class PushServiceFactory {
    private static final CloudPushService service = new CloudPushService() {
        private final String deviceId = UUID.randomUUID().toString().replace("-", "");

        @Override
        public String getDeviceId() {
            return deviceId;
        }
    };

    public static CloudPushService getCloudPushService() {
        return service;
    }
}
