// Stand-in for a Google Mobile Ads internal: holds an ad's web view.
package adsupport;

import android.webkit.WebView;

public class WebViewHolder {
    public WebView webView;
}
