/*
 * Stand-in for cn.sharesdk.framework.Platform (MobTech ShareSDK), which no registry here serves.
 * This is not the real SDK: a platform is only a name and a listener. isClientValid() answers
 * whether the platform's client app (WeChat for Wechat and WechatMoments, QQ for QQ, Qzone for
 * QZone) is installed, as the real one does; nothing is ever shared through it.
 */
package cn.sharesdk.framework;

import android.app.ActivityThread;
import android.content.pm.PackageManager;

public class Platform {
    /** The action code reported to listeners for a share. */
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Whether the platform's client app is installed on the device. */
    public boolean isClientValid() {
        String client = name.startsWith("Wechat") ? "com.tencent.mm"
                : "QZone".equals(name) ? "com.qzone" : "com.tencent.mobileqq";
        try {
            ActivityThread.currentApplication().getPackageManager().getPackageInfo(client, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }
}
