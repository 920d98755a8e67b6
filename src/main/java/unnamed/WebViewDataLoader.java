/*
 * Runnable that loads an HTML string into a WebView as UTF-8 text/html, resolving relative links
 * against baseUrl and passing no history URL.
 */
package unnamed;

import android.webkit.WebView;

final class WebViewDataLoader implements Runnable {

    private final WebView webView;
    private final String baseUrl;
    private final String html;

    public WebViewDataLoader(AdHost host, WebView webView, String baseUrl, String html) {
        this.webView = webView;
        this.baseUrl = baseUrl;
        this.html = html;
    }
    public final void run() {
        webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
    }
}
