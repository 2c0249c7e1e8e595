/*
 * Stand-in for cn.sharesdk.tencent.qq.QQ (MobTech ShareSDK), which no registry here serves. This is not
 * the real platform: it only names it, for ShareSDK.getPlatform(QQ.NAME).
 */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";

    private QQ() {
    }
}
