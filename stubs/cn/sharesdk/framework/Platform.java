/*
 * Stand-in for cn.sharesdk.framework.Platform (MobTech ShareSDK), which no registry here serves.
 * This is not the real SDK: a platform is only a name and a listener. No client app (WeChat, QQ,
 * ...) is reachable from it, so isClientValid() always answers false.
 */
package cn.sharesdk.framework;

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

    /** Whether the platform's client app is installed: never, in this stand-in. */
    public boolean isClientValid() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }
}
