package com.valbevia.livescore3.billing;

import android.content.Context;

/**
 * Stand-in for the market's billing service, which is not rebuilt here. It answers unpaid: a
 * purchase request reports billing as not supported. A purchase is only ever reported by a
 * test's own call to unnamed.BillingManager.
 */
public class BillingService
{
	private Context context;

	public void setContext(Context context)
	{
		this.context = context;
	}

	/**
	 * Returns whether the market took the request; this stand-in never does.
	 */
	public boolean requestPurchase(String itemId, String developerPayload)
	{
		return false;
	}

	public void unbind()
	{
		context = null;
	}
}
