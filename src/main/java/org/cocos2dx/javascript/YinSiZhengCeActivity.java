/*
 * Opens a URL in a full-screen WebView: ShowActivity passes the URL as the "url" extra and
 * onCreate reads it back, so both must keep the same key.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows a privacy page in a WebView.
 */
public class YinSiZhengCeActivity extends Activity {

    public static void ShowActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, YinSiZhengCeActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
