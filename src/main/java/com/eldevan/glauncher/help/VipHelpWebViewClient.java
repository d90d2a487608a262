/*
 * Swaps the web site screen between its loading view and its content view as a page starts and
 * finishes loading, hiding one with GONE (8) while showing the other with VISIBLE (0).
 */
package com.eldevan.glauncher.help;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class VipHelpWebViewClient extends WebViewClient
{
    final VipHelpWebSite site;

    VipHelpWebViewClient(VipHelpWebSite s)
    {
        site = s;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        site.contentView.setVisibility(0);
        site.loadingView.setVisibility(8);
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        site.contentView.setVisibility(8);
        site.loadingView.setVisibility(0);
        super.onPageStarted(view, url, favicon);
    }
}
