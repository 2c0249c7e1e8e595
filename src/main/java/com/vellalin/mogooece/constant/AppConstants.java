/*
 * Holds app-wide constants: the permissions to request at runtime, two mutable static success
 * flags, and the bottom tab icons with their titles.
 */
package com.vellalin.mogooece.constant;

import com.vellalin.mogooece.R;

public class AppConstants {
    //请求权限
    public static final String[] permissions = new String[]{
            android.Manifest.permission.CAMERA,//照相
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,//写入S卡
            android.Manifest.permission.READ_EXTERNAL_STORAGE,//读取S卡
            android.Manifest.permission.RECORD_AUDIO//麦克风
    };

    public static boolean UPDATE_USER_INFO_SUCCESS = false;

    public static boolean ACCEPT_NOTIFY_SUCCESS = false;

    //底部tab图标
    public static final int[] tabIcons = {
            R.drawable.ic_bottom_home,
            R.drawable.ic_bottom_mine};

    /**
     * Index-matched to tabIcons. Both arrays hold two entries.
     */
    public static final String[] tabTitles = {"首页","我的"};

}
