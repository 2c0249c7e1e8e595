/*
 * Hosts one live video stream in an EZUIPlayer view and ties its playback to the fragment
 * lifecycle. newInstance packs the app key, access token, stream URL and store name into
 * arguments, and onCreate reads them back. onCreateView finds the views, and onActivityCreated
 * configures the SDK and the player once both exist. Playback first starts from the onPrepared
 * callback; onStop stops it and remembers whether it was running so onResume can restart it, and
 * onDestroy releases the player. The inner OrientationListener is enabled between onResume and
 * onPause and gives the landscape test used to size the player.
 */
package com.vellalin.mogooece.camera;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ezvizuikit.open.EZUIError;
import com.ezvizuikit.open.EZUIPlayer;
import com.ezvizuikit.open.EZUIKit;
import com.vellalin.mogooece.VellalinEceApplication;
import com.vellalin.mogooece.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

/**
 * 用于播放直播视频的Fragment。传入直播url。
 */
public class CameraLiveFragment extends Fragment implements View.OnClickListener, EZUIPlayer.EZUIPlayerCallBack{
    /**
     * Set in onCreate from the argument keys written by newInstance; each stays null if the
     * fragment was created without arguments.
     */
    private String appKey;
    private String accessToken;
    private String url;
    private String storeName;

    private EZUIPlayer player;
    private ImageView closeButton;
    private TextView storeNameView;

    private OrientationListener screenListener;
    /**
     * Set by an onStop that finds the player in any status other than STATUS_STOP, and cleared by
     * the next onResume, so a page that was not playing is not restarted on return.
     */
    private boolean needsResume = false;

    public CameraLiveFragment() {}

    /**
     * The bundle keys here must match the ones read in onCreate; arguments are kept when the
     * platform re-creates the fragment, plain fields are not.
     */
    public static CameraLiveFragment newInstance(String appKey, String accessToken,
                                                 String url, String storeName) {
        CameraLiveFragment fragment = new CameraLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("appkey", appKey);
        bundle.putString("accesstoken", accessToken);
        bundle.putString("url", url);
        bundle.putString("storeName", storeName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            appKey = getArguments().getString("appkey");
            accessToken = getArguments().getString("accesstoken");
            url = getArguments().getString("url");
            storeName = getArguments().getString("storeName");
        }
        // Built here so it exists before onActivityCreated asks it for the orientation; it only
        // receives sensor updates after enable in onResume.
        screenListener = new OrientationListener(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera_live, container, false);
        player = view.findViewById(R.id.player_ui);
        player.setLoadingView(createLoadingView());
        closeButton = view.findViewById(R.id.closeVideo);
        storeNameView = view.findViewById(R.id.tvStoreName);
        closeButton.setOnClickListener(this);
        return view;
    }

    /**
     * The loading view is a full-size black layer with the vellalin_anim progress drawable centred on
     * it.
     */
    private View createLoadingView() {
        RelativeLayout rl = new RelativeLayout(getActivity());
        rl.setBackgroundColor(Color.parseColor("#000000"));
        rl.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        ProgressBar progressBar = new ProgressBar(getActivity());
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.vellalin_anim));
        rl.addView(progressBar, params);
        return rl;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView because both calls use the player view found there; the store
        // label uses storeName read in onCreate.
        initPlayer();
        updatePlayerSize();
        storeNameView.setText(storeName);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(CameraLiveFragment.class.getSimpleName(), "fragment onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(CameraLiveFragment.class.getSimpleName(), "fragment onDetach");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeVideo:
                // Finishes the host activity rather than removing only this fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        screenListener.enable();
        // Clearing the flag before startPlay keeps a later resume without an onStop in between
        // from starting playback again.
        if (needsResume) {
            needsResume = false;
            player.startPlay();
        }
        Log.d(CameraLiveFragment.class.getSimpleName(), "fragment onResume");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        screenListener.disable();
        Log.d(CameraLiveFragment.class.getSimpleName(), "fragment onPause");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any status other than STATUS_STOP counts as playing and marks the page for restart;
        // stopPlay is called in every case.
        if (player.getStatus() != EZUIPlayer.STATUS_STOP) {
            needsResume = true;
        }
        player.stopPlay();
        Log.d(CameraLiveFragment.class.getSimpleName(), "fragment onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.releasePlayer();
        Log.d(CameraLiveFragment.class.getSimpleName(), "fragment onDestroy");
    }

    private void initPlayer() {
        // Kit setup and token come first, then the callback, then the URL; onPrepared arrives
        // through this callback and is what starts playback.
        EZUIKit.initWithAppKey(VellalinEceApplication.getInstance(), appKey);
        EZUIKit.setAccessToken(accessToken);
        player.setCallBack(this);
        player.setUrl(url);
    }

    @Override
    public void onPlaySuccess() {

    }

    @Override
    public void onPlayFail(EZUIError error) {
        if (error.getErrorString().equals("UE104")){
        }else if(error.getErrorString().equalsIgnoreCase("UE108")){
        }
    }

    @Override
    public void onVideoSizeChange(int width, int height) {

    }

    @Override
    public void onPrepared() {
        // The first start of playback happens here; onResume only restarts after an onStop.
        player.startPlay();
    }

    @Override
    public void onPlayTime(Calendar calendar) {

    }

    @Override
    public void onPlayFinish() {

    }

    /** 更新播放窗口宽高 */
    private void updatePlayerSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is always the full display width; in landscape the height is the full display
        // height, otherwise 0 is passed. Example: a display reporting 1920 by 1080 gives
        // setSurfaceSize(1920, 1080).
        int playerWidth = dm.widthPixels;
        if (!screenListener.isLandscape()) {
            player.setSurfaceSize(playerWidth, 0);
        }else {
            player.setSurfaceSize(playerWidth, dm.heightPixels);
        }
    }

    /** 监听屏幕方向变化 */
    public class OrientationListener extends OrientationEventListener {
        private WindowManager windowManager;
        /**
         * Last snapped rotation; it starts at 0, so a first reading near upright counts as no
         * change.
         */
        private int lastOrientation = 0;

        public OrientationListener(Context context) {
            super(context);
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        public boolean isLandscape() {
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Landscape means the current display width exceeds its height, so a square display
            // counts as portrait. Example: 1920 by 1080 gives true.
            return size.x > size.y;
        }

        @Override
        public void onOrientationChanged(int orientation) {
            int newRotation = toRotation(orientation);
            // Only a move into another 90-degree bucket passes, so small wobbles inside one sector
            // are ignored.
            if (newRotation != lastOrientation) {
                lastOrientation = newRotation;
                getActivity().getRequestedOrientation();
            }
        }

        private int toRotation(int orientation) {
            // Each bucket spans 90 degrees around a right angle, and 0 wraps round from 315 up to
            // 45. Example: 100 gives 90, 350 gives 0, and the unknown reading -1 from a flat
            // device is below 45 and also gives 0.
            if (orientation >= 315 || orientation < 45) {
                return 0;
            } else if (orientation >= 45 && orientation < 135) {
                return 90;
            } else if (orientation >= 135 && orientation < 225) {
                return 180;
            } else if (orientation >= 225 && orientation < 315) {
                return 270;
            } else {
                return 0;
            }
        }
    }
}
