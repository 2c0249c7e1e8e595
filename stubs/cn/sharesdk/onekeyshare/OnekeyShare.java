/*
 * Stand-in for cn.sharesdk.onekeyshare.OnekeyShare (MobTech ShareSDK OnekeyShare), which no
 * registry here serves. This is not the real library: it shows no platform grid or editor and
 * shares nothing. The content setters (title, text, urls, logo, theme, ...) are accepted and
 * dropped; only the chosen platform is kept. show(Context) with a chosen platform reports onError
 * (no client app to share through) on the main thread to that platform's listener, if one is set;
 * show(Context) with no platform chosen does nothing.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private String platform;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSilent(boolean silent) {
    }

    public void setTheme(OnekeyShareTheme theme) {
    }

    public void setDialogMode(boolean dialogMode) {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setVenueName(String venueName) {
    }

    public void setVenueDescription(String venueDescription) {
    }

    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
    }

    public void show(Context context) {
        if (platform == null) {
            return;
        }
        final Platform target = ShareSDK.getPlatform(platform);
        final PlatformActionListener listener = target.getPlatformActionListener();
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(target, Platform.ACTION_SHARE,
                        new Throwable(target.getName() + " client is not available"));
            }
        });
    }
}
