package unnamed;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the ad SDK's web view, which is not rebuilt here.
 */
class AdWebView extends WebView
{
	AdWebView(Context context)
	{
		super(context);
	}
}
