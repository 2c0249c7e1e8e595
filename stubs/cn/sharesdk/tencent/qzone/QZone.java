/*
 * Stand-in for cn.sharesdk.tencent.qzone.QZone (MobTech ShareSDK), which no registry here serves. This is not
 * the real platform: it only names it, for ShareSDK.getPlatform(QZone.NAME).
 */
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";

    private QZone() {
    }
}
