package com.eldevan.glauncher.help;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.eldevan.common.ui.BaseActivity;
import com.eldevan.common.widget.TopBarView;
import com.eldevan.glauncher.R;

/**
 * Shows one help page (a manual page, online or from the app's assets) in a WebView under a top
 * bar with the page title; a loading view stands in while the page loads.
 */
public class VipHelpWebSite extends BaseActivity
{
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    View contentView;
    View loadingView;
    private WebView webView;
    private TopBarView topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viphelp_website);
        topBar = (TopBarView) findViewById(R.id.top_bar);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // Without a title extra, the top bar keeps whatever title it already shows.
        if (title != null)
        {
            topBar.setTitle(title);
        }
        topBar.setFinishCallback(new VipHelpWebSiteCloseListener(this));
        webView = (WebView) findViewById(R.id.webview);
        // contentView and webView are the same view object.
        contentView = webView;
        loadingView = findViewById(R.id.loadingview);
        // The client is set before loadUrl so it also sees the first page load.
        webView.setWebViewClient(new VipHelpWebViewClient(this));
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without a URL extra nothing is loaded, and the WebView stays empty.
        if (url != null)
        {
            webView.loadUrl(url);
        }
    }
}
