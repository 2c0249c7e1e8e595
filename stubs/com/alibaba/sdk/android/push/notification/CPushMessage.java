/*
 * Stand-in for com.alibaba.sdk.android.push.notification.CPushMessage (Alibaba Cloud mobile push
 * SDK), which no registry here serves. This is not the real SDK: the app reads nothing from a
 * message, so this holder is empty, and the stand-in MessageReceiver never delivers one.
 */
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
}
