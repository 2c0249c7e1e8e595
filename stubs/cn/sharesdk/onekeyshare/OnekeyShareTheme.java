/*
 * Stand-in for cn.sharesdk.onekeyshare.OnekeyShareTheme (MobTech ShareSDK OnekeyShare), which no
 * registry here serves. This is not the real library: only the theme the app picks.
 */
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
