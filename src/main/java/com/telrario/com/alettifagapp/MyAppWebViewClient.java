package com.telrario.com.alettifagapp;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// WebViewClient that keeps html5rocks.com pages in the WebView and opens other links elsewhere
class MyAppWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // getHost() is null for URLs without a host, such as mailto:, and those take the external
        // path.
        String host = Uri.parse(url).getHost();
        if (host != null && (host.equals("html5rocks.com") || host.endsWith(".html5rocks.com"))) {
            // Let the WebView load the page itself
            return false;
        }
        // Otherwise launch another Activity that handles URLs
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Returning true stops the WebView from loading this URL itself.
        view.getContext().startActivity(intent);
        return true;
    }
}
