/*
 * Plays one camera stream in a bound layout. initViews reads the EZOPEN URL, app key, access token
 * and title from the intent. It initialises EZUIKit with the key and token, registers callbacks
 * and sets the URL, and playback starts when the player reports onPrepared. onStop stops the
 * player and remembers whether it was running, onResume restarts it, and onDestroy releases it.
 * RECORD_AUDIO is requested after the player is set up.
 */
package com.vellalin.mogooece.camera;

import com.vellalin.mogooece.R;
import com.vellalin.mogooece.base.BaseActivity;
import com.vellalin.mogooece.databinding.ActivityCameraLiveBinding;
import com.vellalin.mogooece.util.SnackbarUtils;
import com.vellalin.mogooece.util.ToastUtils;
import com.permission.PermissionCallback;
import com.permission.PermissionHelper;
import com.ezvizuikit.open.EZUIError;
import com.ezvizuikit.open.EZUIPlayer;
import com.ezvizuikit.open.EZUIKit;

import java.util.Calendar;
import java.util.List;

/**
 * 监控播放界面
 */
public class CameraLiveActivity extends BaseActivity<ActivityCameraLiveBinding> {
    private String ezOpenUrl;

    private String appKey;
    private String accessToken;
    private String title;
    private boolean needResume = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_live;
    }

    @Override
    protected void initViews() {
        ezOpenUrl = getIntent().getStringExtra("EZOPEN");
        appKey = getIntent().getStringExtra("appkey");
        accessToken = getIntent().getStringExtra("accessToken");
        title = getIntent().getStringExtra("title");
        // trim() is called on the extra directly, so the intent must carry "EZOPEN" or this throws
        // a NullPointerException.
        initPlayer(appKey,accessToken,ezOpenUrl.trim());

        requestRecordPermission();
    }

    private void requestRecordPermission() {
        PermissionHelper permissionHelper = new PermissionHelper(this);
        permissionHelper.request(new String[]{android.Manifest.permission.RECORD_AUDIO}, new PermissionCallback() {
            @Override
            public void onAllGranted() {

            }

            @Override
            public void onNeverAskAgain(List<String> deniedAndNeverAskAgainPermissions) {
                // Only the first denied name is shown. The request holds a single permission, so
                // that is RECORD_AUDIO.
                ToastUtils.show("拒绝了权限" + deniedAndNeverAskAgainPermissions.get(0));
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }
        });
    }

    private void initPlayer(String appKey, String accessToken, String ezOpenUrl) {
        // The app key is set first, then the token, then the callback and URL. The URL is what
        // starts the player preparing.
        EZUIKit.initWithAppKey(getApplication(), appKey);
        // 设置授权票据
        EZUIKit.setAccessToken(accessToken);
        binding.player.setCallBack(new EZUIPlayer.EZUIPlayerCallBack() {

            @Override
            public void onPlaySuccess() {

            }

            @Override
            public void onPlayFail(EZUIError error) {
                // Shows the SDK's error string after a fixed "play error" prefix, anchored to the
                // player view.
                SnackbarUtils.showWarning(binding.player,"播放错误"+error.getErrorString());
            }

            @Override
            public void onVideoSizeChange(int width, int height) {

            }

            @Override
            public void onPrepared() {
                // Playback begins only here, after setUrl has led the player to prepare.
                binding.player.startPlay();
            }

            @Override
            public void onPlayTime(Calendar time) {

            }

            @Override
            public void onPlayFinish() {

            }

        });
        binding.player.setUrl(ezOpenUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the call, so player.startPlay() runs at most once for each
        // onStop that set it.
        if (needResume) {
            needResume = false;
            binding.player.startPlay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is set only when the status is not STATUS_STOP at stop time. The next onResume
        // acts on it.
        if (binding.player.getStatus() != EZUIPlayer.STATUS_STOP) {
            needResume = true;
        }
        // The status is read before stopPlay, so it reflects whether the player was running before
        // the stop.
        binding.player.stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released when the activity is destroyed, after super.onDestroy().
        binding.player.releasePlayer();
    }
}
