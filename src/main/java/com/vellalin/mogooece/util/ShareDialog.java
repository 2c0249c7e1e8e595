/*
 * Shows a bottom-docked dialog of share targets and, on a tap, hands the stored title, content and
 * url to ShareSDK's OnekeyShare for that one platform. show inflates the layout, wires a single
 * click listener to each target view and resizes the dialog window; the listener checks that the
 * platform's client can be used before calling shareTo and dismisses the dialog after every tap.
 * shareTo reads the title, content and url set by the constructor.
 */
package com.vellalin.mogooece.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.vellalin.mogooece.R;

import java.util.HashMap;

public class ShareDialog {

    private Activity activity;
    private Context context;

    private Platform qzonePlatform, qqPlatform;

    private String extra = "";
    private String url = "";
    boolean flag = false;
    private String title = "标题";
    private String content = "内容";


    public ShareDialog(Activity context, String url, String title, String content, String extra) {
        this.activity = context;
        // The activity is kept for the Dialog, which needs an activity window; the application
        // context serves inflation and shareTo.
        this.context = context.getApplicationContext();
        this.url = url;
        this.title = title;
        this.content = content;
        this.extra = extra;
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.share_dialog_layout, null);
        final Dialog dialog = new Dialog(activity, R.style.umeng_share_dialog);
        dialog.setContentView(view);
        dialog.show();
        View.OnClickListener clickListener = new View.OnClickListener() {
            private boolean qzoneValid;
            private boolean momentsValid;
            private boolean wechatValid;
            private Platform wechatMomentsPlatform;
            private Platform wechatPlatform;

            {
                // The instance initializer runs once per show call, so both WeChat platform
                // objects are fetched when the listener is created and reused across clicks.
                wechatMomentsPlatform = ShareSDK.getPlatform(WechatMoments.NAME);
                wechatPlatform = ShareSDK.getPlatform(Wechat.NAME);
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.liveRoom_share_qzone_rl:

                        qzonePlatform = ShareSDK.getPlatform(QZone.NAME);
                        // isClientValid reports whether the platform's client can be used; when
                        // false a not-installed toast is shown instead of sharing.
                        qzoneValid = qzonePlatform.isClientValid();
                        if (qzoneValid) {
                            shareTo(context, qzonePlatform.getName(), false, false);
                        } else {
                            ToastUtils.show("手机还没安装QQ空间");
                        }
                        break;
                    case R.id.liveRoom_share_qq_rl:
                        // Both platform fields are refreshed on every tap; only qqPlatform's check
                        // decides whether sharing goes ahead.
                        qzonePlatform = ShareSDK.getPlatform(QZone.NAME);
                        qqPlatform = ShareSDK.getPlatform(QQ.NAME);
                        qzonePlatform.isClientValid();
                        if (qqPlatform.isClientValid()) {
                            shareTo(context, qqPlatform.getName(), false, false);
                        } else {
                            ToastUtils.show("手机还没安装QQ");
                        }
                        break;
                    case R.id.liveRoom_share_wechat_rl:
                        momentsValid = wechatMomentsPlatform.isClientValid();
                        wechatValid = wechatPlatform.isClientValid();
                        // The listener is registered on wechatPlatform before shareTo so its
                        // callbacks apply to this share.
                        wechatPlatform.setPlatformActionListener(new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                ToastUtils.show("");
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                ToastUtils.show("");
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                ToastUtils.show("");
                            }
                        });
                        if (wechatValid) {
                            shareTo(context, wechatPlatform.getName(), false, true);
                        } else {
                            ToastUtils.show("手机还没安装微信");
                        }
                        break;
                    case R.id.liveRoom_share_wxcircle_rl:
                        momentsValid = wechatMomentsPlatform.isClientValid();
                        wechatValid = wechatPlatform.isClientValid();
                        // The moments target is gated on the WeChat client check, then shares
                        // through the moments platform's name.
                        if (wechatValid) {
                            shareTo(context, wechatMomentsPlatform.getName(), false, true);
                        } else {
                            ToastUtils.show("手机还没安装微信");
                        }
                        break;
                    default:
                        break;
                }
                // Runs after every branch, including unknown ids, so the dialog closes on any tap.
                dialog.dismiss();
            }
        };
        ViewGroup qqzone = view
                .findViewById(R.id.liveRoom_share_qzone_rl);
        ViewGroup qq = view.findViewById(R.id.liveRoom_share_qq_rl);
        ViewGroup wechat = view
                .findViewById(R.id.liveRoom_share_wechat_rl);
        ViewGroup wxcircle = view
                .findViewById(R.id.liveRoom_share_wxcircle_rl);
        qqzone.setOnClickListener(clickListener);
        qq.setOnClickListener(clickListener);
        wechat.setOnClickListener(clickListener);
        qq.setOnClickListener(clickListener);
        wxcircle.setOnClickListener(clickListener);
        Window win = dialog.getWindow();

        // Clearing the decor view's padding and setting FILL_PARENT width with BOTTOM gravity
        // makes the dialog span the full screen width at the bottom edge.
        win.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
    }//show 结束

    public void shareTo(Context context, String platformName, boolean disableRedirectUrl, boolean disableSSO) {

        OnekeyShare oks = new OnekeyShare();

        // Every call from show passes false, so setSilent receives true.
        oks.setSilent(!disableRedirectUrl);
        // 指定要分享分享的平台名称
        if (platformName != null) {
            // With a platform name, OnekeyShare targets that platform only; a null name leaves the
            // choice unset.
            oks.setPlatform(platformName);
        }
        oks.setTheme(OnekeyShareTheme.CLASSIC);

        oks.setDialogMode(true);
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle(title);

        // The same url serves as title link, content url and site url, so every platform that
        // reads any of these opens one page.
        oks.setTitleUrl(url);

        oks.setText(content);

        oks.setImageUrl("http://images.example/logo_l.png");

        oks.setUrl(url);
        oks.setComment("评论");
        oks.setSite("酒旅分享");

        oks.setSiteUrl(url);
        oks.setVenueName("--------");

        oks.setVenueDescription("++++++++++++++");

        // The launcher icon is decoded from resources on each share and passed with an empty label
        // as a custom logo.
        oks.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher), "", new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

            }
        });

        // The context passed from show is the application context, not the activity.
        oks.show(context);

    }

}// 类结束
