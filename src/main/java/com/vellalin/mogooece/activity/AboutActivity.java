/*
 * Shows a static about screen: the top bar gets a title and a back button that finishes the
 * activity, the version label is filled from AppUtils, and the user agreement link opens a bundled
 * HTML page in WebViewActivity. start is the entry point and needs no extras.
 */
package com.vellalin.mogooece.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;

import com.vellalin.mogooece.R;
import com.vellalin.mogooece.base.BaseActivity;
import com.vellalin.mogooece.databinding.ActivityAboutBinding;
import com.vellalin.mogooece.util.AppUtils;
import com.vellalin.mogooece.webview.WebViewActivity;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        binding.llTopBar.tvRight.setVisibility(View.INVISIBLE);
        binding.llTopBar.tvTopTitle.setText("关于");
        binding.aboutAppVersionTv.setText(AppUtils.getVersionName(this));
        binding.llTopBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // OR-ing the underline flag into the current paint flags keeps every flag already set on
        // the text and only adds the underline.
        binding.tvUserAgreement.getPaint().setFlags(binding.tvUserAgreement.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.tvUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is read from the app's assets folder, so it opens without a network
                // request.
                WebViewActivity.start(AboutActivity.this, "file:///android_asset/UserAgreement.html", "用户协议");
            }
        });
    }

}
