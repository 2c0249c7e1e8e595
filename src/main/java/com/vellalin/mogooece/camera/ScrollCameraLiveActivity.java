/*
 * Opens a full-screen, landscape pager of live camera pages, one CameraLiveFragment per camera in
 * a JSON list passed through the intent. start builds the intent, onCreate sets up the window,
 * then loadIntentData reads the extras back by the same keys and parses the list. setupViewPager
 * then builds the pages and jumps to the requested one. Missing credentials end the activity with
 * a toast before any page is built.
 */
package com.vellalin.mogooece.camera;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.bean.LiveCameraListBean;
import com.vellalin.mogooece.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ScrollCameraLiveActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private CameraPagerAdapter pagerAdapter;
    private String appKey;
    private String accessToken;
    private String cameraListJson;
    private int position;

    private ArrayList<Fragment> fragments  = new ArrayList<>();

    private List<LiveCameraListBean.LiveCamera> cameraList;

    /**
     * The extra keys, including "AccessToekn", must match the ones read in loadIntentData;
     * position is the zero-based index of the camera shown first.
     */
    public static void start(Context context, String appKey, String accessToken, String
                             cameraListJson, int position) {
        Intent intent = new Intent(context, ScrollCameraLiveActivity.class);
        intent.putExtra("AppKey", appKey);
        intent.putExtra("AccessToekn", accessToken);
        intent.putExtra("camera_list", cameraListJson);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which the platform enforces at
        // runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4以上
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // 5.0以上由窗口绘制透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The translucent flag added for 4.4 is removed again on 5.0 and above, where the
            // decor flags and setStatusBarColor make the status bar transparent over the content
            // instead.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //全屏显示,拉伸内容区域，使得内容区域可以延伸到状态栏区域
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_scroll_camera_live);

        // Landscape is requested for the whole activity before any page is built.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        viewPager = findViewById(R.id.vpCamera);

        loadIntentData();
        setupViewPager();
    }



    /** 页面统计友盟 */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void loadIntentData() {
        final Intent intent = getIntent();
        appKey = intent.getStringExtra("AppKey");
        accessToken = intent.getStringExtra("AccessToekn");
        position = intent.getIntExtra("position", 0);
        // Only the two credentials are checked; if the list extra is absent, Gson returns null for
        // the null string, so cameraList stays null and no pages are built.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(accessToken)) {
            ToastUtils.show("播放出错");
            finish();
        }else {
            cameraListJson = intent.getStringExtra("camera_list");
            cameraList = new Gson().fromJson(cameraListJson, new TypeToken<List<LiveCameraListBean.LiveCamera>>() {}.getType());
        }
    }

    private void setupViewPager() {
        // 参数缺失时页面已结束，没有可显示的摄像头
        if (cameraList == null) {
            return;
        }
        for (int i = 0; i < cameraList.size(); i++) {
            // Each camera gives its live URL and device name; the device name becomes the label
            // shown on its page.
            fragments.add(CameraLiveFragment.newInstance(appKey, accessToken, cameraList.get(i).getLiveUrl(), cameraList.get(i).getDeviceName()));
        }
        pagerAdapter = new CameraPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With a limit of 1, the current page and its direct neighbours keep their fragments, each
        // with its own player. Example: 5 cameras opened at position 2 keep pages 1, 2 and 3
        // alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(position);
    }
}
