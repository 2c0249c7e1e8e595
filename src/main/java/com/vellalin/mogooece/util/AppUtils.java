/*
 * Static helpers with no shared state: phone-number matching, package lookups, status bar colour,
 * date-to-millis conversion and an empty-text check.
 */
package com.vellalin.mogooece.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * Matches exactly 11 digits: a 1, then a digit from 3 to 9, then nine more. So 13000000000
     * matches, and 12000000000 fails on the second digit.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为 11 位手机号
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE_NUMBER.matcher(phone).matches();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns empty text, not null, when the package lookup fails.
            return "";
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 沉浸式状态栏：状态栏透明，内容延伸到其下
     */
    public static void applyStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, hence the version guard.
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为毫秒时间戳字符串
     */
    public static String dateToTimestamp(String date) {
        try {
            // Parses in the device's default time zone. parse reads from the start of the text and
            // ignores anything after a valid date, and only a ParseException falls back to "0".
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime());
        } catch (ParseException e) {
            return "0";
        }
    }

    public static boolean isEmpty(String text) {
        // True for null as well as for an empty string.
        return TextUtils.isEmpty(text);
    }
}
