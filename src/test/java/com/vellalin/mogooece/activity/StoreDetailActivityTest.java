/*
 * Robolectric tests for the store detail screen, started through its static starter from a plain
 * parent activity. The tests check the course list and contact line, and the map sheet. In that
 * sheet, a missing map app shows a toast, and the Baidu entry gets converted coordinates once its
 * package is installed. A last test checks that the share dialog passes the chosen platform to
 * ShareSDK.
 */
package com.vellalin.mogooece.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.vellalin.mogooece.Backend;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.databinding.ActivityStoreDetailBinding;
import com.vellalin.mogooece.databinding.ItemCourseBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import android.databinding.DataBindingUtil;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreDetailActivityTest {

    private StoreDetailActivity start() {
        Backend.loggedIn(Backend.GUARDIAN_TOKEN);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments are the store name, description, phone, address, the coordinate strings
        // 113.947 then 22.540, and a page URL.
        StoreDetailActivity.start(home, "星河早教中心（南山店）", "南山店开设感统、音乐、美术等课程", "0755-26000001",
                "深圳市南山区科技园路1号", "113.947", "22.540", "http://127.0.0.1/store/1.html");
        return Robolectric.buildActivity(StoreDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * Registering the package makes the package manager report the app as installed, which is what
     * the map and share choices check for.
     */
    private static void install(Activity activity, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void theStoresCoursesAreListed() {
        ActivityStoreDetailBinding binding = Backend.binding(start());
        RecyclerView courses = binding.rvStoreDetail;
        // the five seed courses and the hidden footer
        Backend.waitUntil(() -> courses.getAdapter().getItemCount() == 6);

        ItemCourseBinding first = DataBindingUtil.getBinding(courses.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("感统训练", first.tvCourseName.getText().toString());
        // The phone passed to the starter is shown behind a contact label.
        assertEquals("联系方式：0755-26000001", binding.tvStoreContact.getText().toString());
    }

    @Test
    public void aMapChoiceWithoutItsAppShowsItsToastAndBaiduGetsBd09Coordinates() {
        StoreDetailActivity activity = start();
        ActivityStoreDetailBinding binding = Backend.binding(activity);
        // Tapping the address opens the sheet of map apps.
        binding.tvStoreAddress.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Neither map package is installed yet, so both choices only show a toast.
        sheet.findViewById(R.id.tvGaodeMap).performClick();
        assertEquals("请先安装高德地图", Backend.toast());
        sheet.findViewById(R.id.tvBaiduMap).performClick();
        assertEquals("请先安装百度地图", Backend.toast());

        install(activity, "com.baidu.BaiduMap");
        sheet.findViewById(R.id.tvBaiduMap).performClick();
        Uri uri = shadowOf(activity).getNextStartedActivity().getData();
        // The location parameter is in "latitude,longitude" order. The inputs 22.540 and 113.947
        // come out near 22.5456775 and 113.9535461, shifted by about 0.0057 and 0.0065, which
        // matches a conversion into BD-09 coordinates.
        String[] location = uri.getQueryParameter("location").split(",");
        assertEquals(22.5456775, Double.parseDouble(location[0]), 1e-6);
        assertEquals(113.9535461, Double.parseDouble(location[1]), 1e-6);
    }

    @Test
    public void theShareDialogHandsTheChosenPlatformToTheShareCall() {
        StoreDetailActivity activity = start();
        // Installing the WeChat package lets the share go ahead instead of stopping at an install
        // check.
        install(activity, "com.tencent.mm");
        final String[] shared = new String[1];
        // Only onError records the platform, so the test relies on the share call ending in an
        // error under Robolectric.
        ShareSDK.getPlatform(WechatMoments.NAME).setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            }

            public void onError(Platform platform, int action, Throwable throwable) {
                shared[0] = platform.getName();
            }

            public void onCancel(Platform platform, int action) {
            }
        });
        ActivityStoreDetailBinding binding = Backend.binding(activity);
        binding.includeCustomBar.tvRight.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This row picks WeChat Moments as the target.
        dialog.findViewById(R.id.liveRoom_share_wxcircle_rl).performClick();
        Backend.waitUntil(() -> shared[0] != null);

        assertEquals(WechatMoments.NAME, shared[0]);
        // Choosing a platform also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
