/*
 * Runnable that tears down a WebView after an ad fails and reports the error code to the
 * controller. It stops and destroys the view and marks the shared state finished. When hideAd is
 * set, it also stops and hides the controller's ad view, so the failure callback runs last.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import com.google.ads.AdRequest.ErrorCode;

final class AdWebViewDestroyer implements Runnable {

    private final AdController controller;
    private final WebView webView;
    private final AdStateHolder state;
    private final ErrorCode errorCode;
    private final boolean hideAd;

    public AdWebViewDestroyer(
            AdHost host, AdController controller, WebView webView, AdStateHolder state,
            ErrorCode errorCode, boolean hideAd) {
        this.controller = controller;
        this.webView = webView;
        this.state = state;
        this.errorCode = errorCode;
        this.hideAd = hideAd;
    }

    public final void run() {
        webView.stopLoading();
        webView.destroy();
        state.finished = true;
        if (hideAd) {
            AdWebView adView = controller.getAdView();
            adView.stopLoading();
            adView.setVisibility(View.GONE);
        }
        controller.onAdFailed(errorCode);
    }
}
