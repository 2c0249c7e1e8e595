/*
 * Stand-in for cn.sharesdk.wechat.moments.WechatMoments (MobTech ShareSDK), which no registry here serves. This is not
 * the real platform: it only names it, for ShareSDK.getPlatform(WechatMoments.NAME).
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
