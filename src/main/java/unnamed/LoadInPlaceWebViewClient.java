/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded into it and true is
 * returned so the WebView's own handling is skipped.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valbevia.livescore3.LivescoreWeb;

public final class LoadInPlaceWebViewClient extends WebViewClient
{
	public LoadInPlaceWebViewClient(LivescoreWeb web) {}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {

		    webView.loadUrl(url);
			return true;
	}
}
