/*
 * Shows a web page under the shared title bar, building both in code rather than from a layout
 * file. start packs the url, title and optional referrer into intent extras, and onCreate reads
 * them back to set the title and load the page. The back image finishes the activity, and the
 * right-hand text is hidden.
 */
package com.vellalin.mogooece.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.vellalin.mogooece.databinding.CustomTopTitleBarBinding;

import java.util.HashMap;

/**
 * Shows a web page under the top bar, with the given title.
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * Extra keys written by start and read back in onCreate; both sides must use the same names.
     */
    private static final String URL = "url";
    private static final String TITLE = "title";
    private static final String REFERRER = "referrer";

    private WebView webView;

    public static void start(Context context, String url, String title) {
        // A null referrer means no Referer header is sent.
        start(context, url, title, null);
    }

    /**
     * The referrer, when given, is sent as the page request's Referer header.
     */
    public static void start(Context context, String url, String title, String referrer) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(REFERRER, referrer);
        context.startActivity(intent);
    }

    /**
     * Called by a screen right after it started this one; the page keeps no state between starts,
     * so there is nothing to reset.
     */
    public static void afterLaunch() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Inflated without a parent, so addView gives its root the LinearLayout defaults.
        CustomTopTitleBarBinding topBar = CustomTopTitleBarBinding.inflate(getLayoutInflater());
        root.addView(topBar.getRoot());
        webView = new WebView(this);
        // A MATCH_PARENT height in a vertical layout lets the page fill the space left under the
        // bar.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);

        topBar.tvTopTitle.setText(getIntent().getStringExtra(TITLE));
        // INVISIBLE keeps the text's space, so the bar's layout does not shift.
        topBar.tvRight.setVisibility(View.INVISIBLE);
        topBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        HashMap<String, String> headers = new HashMap<>();
        String referrer = getIntent().getStringExtra(REFERRER);
        // A null or empty referrer leaves the header map empty.
        if (!TextUtils.isEmpty(referrer)) {
            headers.put("Referer", referrer);
        }
        // The headers go with this initial request only; pages reached later by following links do
        // not carry them.
        webView.loadUrl(getIntent().getStringExtra(URL), headers);
    }
}
