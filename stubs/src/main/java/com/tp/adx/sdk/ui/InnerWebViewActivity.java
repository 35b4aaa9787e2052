// Stand-in for the TP ADX SDK's in-app landing page (the SDK is not served): a plain screen with a
// WebView that opens the URL it is given under "inner_adx_url".
package com.tp.adx.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class InnerWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("inner_adx_url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
