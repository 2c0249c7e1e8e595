/*
 * Stand-in for com.ezvizuikit.open.EZUIPlayer from the EZVIZ EZUIKit SDK, which no registry here
 * serves. This is not the real player: it decodes and renders no video at all. It is a black
 * FrameLayout that shows the loading view it is given and runs the player's callback flow so the
 * app's own code runs: setUrl(...) reports "prepared" (onPrepared()), startPlay() reports "play
 * success" (onPlaySuccess()), stopPlay() and releasePlayer() drop any pending callback. Callbacks
 * are posted to a Handler on the main looper. "video size change", "play time", "play finish" and
 * "play fail" are never reported, because nothing plays.
 */
package com.ezvizuikit.open;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Calendar;

public class EZUIPlayer extends FrameLayout {

    /** Created, or a new url was given and not yet started. */
    public static final int STATUS_INIT = 0;
    /** Start was asked for, play success not yet reported. */
    public static final int STATUS_START = 1;
    /** Stopped or released. The app compares getStatus() with this value. */
    public static final int STATUS_STOP = 2;
    /** Play success was reported. */
    public static final int STATUS_PLAY = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EZUIPlayerCallBack callBack;
    private View loadingView;
    private int status = STATUS_INIT;

    public EZUIPlayer(Context context) {
        this(context, null);
    }

    public EZUIPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** The view shown, filling the player, from setUrl/startPlay until play success. */
    public void setLoadingView(View view) {
        if (loadingView != null) {
            removeView(loadingView);
        }
        loadingView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCallBack(EZUIPlayerCallBack callBack) {
        this.callBack = callBack;
    }

    /** Takes a new ezopen url (dropping whatever was pending) and reports "prepared". */
    public void setUrl(String url) {
        handler.removeCallbacksAndMessages(null);
        status = STATUS_INIT;
        showLoading(true);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onPrepared();
                }
            }
        });
    }

    public int getStatus() {
        return status;
    }

    /** Start: reports "play success". */
    public void startPlay() {
        status = STATUS_START;
        showLoading(true);
        handler.post(new Runnable() {
            @Override
            public void run() {
                status = STATUS_PLAY;
                showLoading(false);
                if (callBack != null) {
                    callBack.onPlaySuccess();
                }
            }
        });
    }

    /** Stop. */
    public void stopPlay() {
        handler.removeCallbacksAndMessages(null);
        status = STATUS_STOP;
    }

    /** Release: stops and forgets the callback. */
    public void releasePlayer() {
        stopPlay();
        callBack = null;
    }

    /**
     * Sets the player's size in pixels. A height of 0 means "keep the picture's aspect": with no
     * video here, the usual 16:9 camera aspect is used.
     */
    public void setSurfaceSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height == 0 ? width * 9 / 16 : height;
        setLayoutParams(params);
    }

    private void showLoading(boolean show) {
        if (loadingView != null) {
            loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Player callback. */
    public interface EZUIPlayerCallBack {
        /** Play success. */
        void onPlaySuccess();

        /** Play fail. */
        void onPlayFail(EZUIError error);

        /** Video size change. */
        void onVideoSizeChange(int width, int height);

        /** Prepared: the url can now be started. */
        void onPrepared();

        /** Play time (playback of recordings). */
        void onPlayTime(Calendar time);

        /** Play finish. */
        void onPlayFinish();
    }
}
