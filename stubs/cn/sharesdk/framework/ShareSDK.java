/*
 * Stand-in for cn.sharesdk.framework.ShareSDK (MobTech ShareSDK), which no registry here serves.
 * This is not the real SDK: there is no sharing service behind it. getPlatform hands out one
 * Platform per name (the same instance each time); a platform is valid when its client app is installed.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }
}
