/*
 * Shows the page named by the URL extra in a WebView with JavaScript and zoom enabled, and keeps
 * navigation inside the view through LoadInPlaceWebViewClient. A banner ad is loaded unless the
 * purchase list contains ad_removal.
 */
package com.valbevia.livescore3;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.ads.AdView;

import unnamed.LoadInPlaceWebViewClient;

public class LivescoreWeb extends Activity
{		
	private String url;
	
	@Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.web);
        
        WebView webView = (WebView)findViewById (R.id.webView);
        
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // The user agent is replaced with the literal string iphone, so sites see that string
        // instead of the WebView default.
        webView.getSettings().setUserAgentString("iphone");
        webView.setHorizontalScrollBarEnabled(true);
        
        // Without extras, getExtras returns null and onCreate throws before anything loads.
        url = getIntent().getExtras().getString("URL");

        webView.loadUrl(url);
        
        webView.setWebViewClient(new LoadInPlaceWebViewClient(this));
        
        AdView adView = (AdView)findViewById(R.id.ad2);
        
        // A null purchase list also skips the ad, so no ad loads until the purchases are known.
        if (Livescore.purchasedItems != null && !Livescore.purchasedItems.contains("ad_removal"))
        {
        	adView.loadAd(Livescore.createAdRequest());
        }
    }
}
