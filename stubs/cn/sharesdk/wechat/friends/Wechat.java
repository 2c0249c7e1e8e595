/*
 * Stand-in for cn.sharesdk.wechat.friends.Wechat (MobTech ShareSDK), which no registry here serves. This is not
 * the real platform: it only names it, for ShareSDK.getPlatform(Wechat.NAME).
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
