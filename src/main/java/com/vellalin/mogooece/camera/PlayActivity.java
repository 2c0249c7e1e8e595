/*
 * Plays camera streams full screen and switches between cameras with horizontal flings.
 * parseIntent reads the app key, token, URL, store name, start position and a JSON camera list.
 * initPlayer sets up EZUIKit with the key and token, and the activity registers itself as the
 * player callback, starting playback in onPrepared. The screen is forced to landscape, and
 * RotationListener hands orientation back to the sensor once the device turns. Touches on the
 * player go through a GestureDetector to onFling, which moves currentPosition through cameraList.
 * The lifecycle mirrors CameraLiveActivity, with the rotation listener enabled in onResume and
 * disabled in onPause.
 */
package com.vellalin.mogooece.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ezvizuikit.open.EZUIError;
import com.ezvizuikit.open.EZUIPlayer;
import com.ezvizuikit.open.EZUIKit;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.bean.LiveCameraListBean;
import com.vellalin.mogooece.util.ToastUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 监控播放 全屏界面
 */
public class PlayActivity extends Activity implements GestureDetector.OnGestureListener , View.OnTouchListener,EZUIPlayer.EZUIPlayerCallBack {
    private EZUIPlayer player;
    private RotationListener orientationListener;
    private String appKey;
    private String accessToken;
    private String playUrl;
    private ImageView closeButton;
    private TextView storeNameView;
    private String storeName;
    private String cameraListJson;
    private List<LiveCameraListBean.LiveCamera> cameraList;
    /**
     * Index into cameraList. It starts at the "position" extra (default 0), and onFling keeps it
     * in range 0..size-1.
     */
    private int currentPosition;
    private GestureDetector gestureDetector;

    /**
     * 保存播放器播放状态
     */
    private boolean resumeOnStart = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 跟随传感器方向
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        // 设置禁止屏幕锁定
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        // 设置横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // On missing extras parseIntent calls finish(), which only schedules closing, so the rest
        // of onCreate still runs.
        parseIntent();
        /** 新增旋转监听器 */
        orientationListener = new RotationListener(this);
        gestureDetector = new GestureDetector(this,this);
        player = findViewById(R.id.player_ui);
        player.setOnTouchListener(this);
        // onDown returns false. Being long-clickable lets the view itself claim the down event, so
        // the move and up events that make up a fling still reach onTouch.
        player.setLongClickable(true);
        // 播放器初始化
        initPlayer();
        // 调整播放控件大小
        adjustPlayerSize();

        closeButton = findViewById(R.id.closeVideo);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        storeNameView = findViewById(R.id.tvStoreName);
        storeNameView.setText(storeName);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        appKey = intent.getStringExtra("AppKey");
        accessToken = intent.getStringExtra("AccessToekn");
        playUrl = intent.getStringExtra("play_url");
        storeName = intent.getStringExtra("StoreName");
        currentPosition = intent.getIntExtra("position",0);
        // The camera list is parsed only when the key, token and URL are all non-empty. Otherwise
        // cameraList stays null.
        if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(playUrl)) {
            cameraListJson = intent.getStringExtra("camera_list");
            Gson gson = new Gson();
            // The TypeToken keeps the generic element type, so Gson builds a List of LiveCamera.
            cameraList = gson.fromJson(cameraListJson,new TypeToken<List<LiveCameraListBean.LiveCamera>>(){}.getType());
        } else {
            ToastUtils.show("播放出错");
            finish();
        }
    }

    private void initPlayer() {
        // Same order as CameraLiveActivity: key, token, callback, then the URL that makes the
        // player prepare.
        EZUIKit.initWithAppKey(getApplication(), appKey);
        // 设置授权票据
        EZUIKit.setAccessToken(accessToken);
        player.setCallBack(this);
        player.setUrl(playUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enabled here and disabled in onPause, so sensor callbacks come only while the screen is
        // in the foreground.
        orientationListener.enable();
        if (resumeOnStart) {
            resumeOnStart = false;
            player.startPlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        orientationListener.disable();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This is the same pattern as CameraLiveActivity. If the status is not STATUS_STOP at stop,
        // onResume calls player.startPlay() once.
        if (player.getStatus() != EZUIPlayer.STATUS_STOP) {
            // The flag is consumed and reset in onResume, so one stop causes at most one restart.
            resumeOnStart = true;
        }
        player.stopPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player.releasePlayer();
    }

    @Override
    public void onPlaySuccess() {

    }

    @Override
    public void onPlayFail(EZUIError errorInfo) {
        if (errorInfo.getErrorString().equals("UE104")) {

        } else if (errorInfo.getErrorString().equalsIgnoreCase("UE108")) {

        }
    }

    @Override
    public void onVideoSizeChange(int width, int height) {

    }

    @Override
    public void onPrepared() {
        // Playback starts only after the player reports it is prepared for the URL it was given.
        player.startPlay();
    }

    @Override
    public void onPlayTime(Calendar calendar) {

    }

    @Override
    public void onPlayFinish() {

    }

    /**
     * Turns raw sensor degrees into quarter turns. The first time the quadrant changes while the
     * activity requests fixed portrait or landscape, it switches the request to
     * SCREEN_ORIENTATION_SENSOR. isLandscape compares the display's current width and height.
     */
    public class RotationListener extends OrientationEventListener {
        private WindowManager windowManager;

        public RotationListener(Context context) {
            super(context);
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        /**
         * Starts at 0, so readings in the 0 quadrant count as no change until the device first
         * turns.
         */
        private int lastRotation = 0;

        public boolean isLandscape() {
            Display display = windowManager.getDefaultDisplay();
            Point outSize = new Point();
            display.getSize(outSize);
            // For example, a 1920x1080 display returns true, and 1080x1920 returns false.
            return outSize.x > outSize.y;
        }

        @Override
        public void onOrientationChanged(int orientation) {
            int rotation = toQuadrantAngle(orientation);
            if (rotation != lastRotation) {
                lastRotation = rotation;
                int requested = getRequestedOrientation();
                // Once the request is SENSOR, this check fails, so later turns leave the
                // orientation to the system.
                if (requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                        requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            }
        }

        /**
         * The ranges are half-open, so 45 maps to 90 and 315 maps to 0. For example, 100 gives 90
         * and 350 gives 0. ORIENTATION_UNKNOWN (-1) is below 45 and so also gives 0.
         */
        private int toQuadrantAngle(int orientation) {
            int rotation = 0;
            if (orientation >= 315 || orientation < 45) {
                rotation = 0;
            } else if (orientation >= 45 && orientation < 135) {
                rotation = 90;
            } else if (orientation >= 135 && orientation < 225) {
                rotation = 180;
            } else if (orientation >= 225 && orientation < 315) {
                rotation = 270;
            }
            return rotation;
        }


    }

    /**
     * 调整播放控件大小
     */
    private void adjustPlayerSize() {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        // In portrait the height argument is 0. In landscape the surface gets the full display
        // width and height.
        if (!orientationListener.isLandscape()) {
            player.setSurfaceSize(mDisplayMetrics.widthPixels, 0);
        } else {
            player.setSurfaceSize(mDisplayMetrics.widthPixels, mDisplayMetrics.heightPixels);
        }
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A leftward drag of more than 50 px goes to the next camera. For example, a start x of
        // 400 and an end x of 300 is 100 px left, so it advances.
        if (e1.getX() - e2.getX() > 50 && Math.abs(velocityX) > 0) {
            if (currentPosition + 1 == cameraList.size()) {
                ToastUtils.show("已经是最后一个视频了");
            } else {
                currentPosition++;
                // Switches to the next camera's HD URL, and the label shows its device name
                // instead of the store name.
                player.setUrl(cameraList.get(currentPosition).getEzopenHdUrl());
                storeNameView.setText(cameraList.get(currentPosition).getDeviceName());
            }
        } else if (e2.getX() - e1.getX() > 50 && Math.abs(velocityX) > 0){
            // At index 0 a rightward fling only shows the "first video" toast.
            if (currentPosition == 0) {
                ToastUtils.show("已经是第一个视频了");
            } else {
                currentPosition--;
                player.setUrl(cameraList.get(currentPosition).getEzopenHdUrl());
                storeNameView.setText(cameraList.get(currentPosition).getDeviceName());
            }
        }
        // Returns false whether or not a camera was switched.
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every touch on the player goes to the detector, whose result is returned as the touch
        // result.
        return gestureDetector.onTouchEvent(motionEvent);
    }
}
