/*
 * Subclasses implement the two callbacks. The Handler passed in is kept and handed to
 * BillingManager through the package-private getHandler, and BillingManager posts every report to
 * it.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

/**
 * Observer of the market's purchase reports. BillingManager hands each report to it on its
 * handler, so the callbacks run on the UI thread.
 */
public abstract class PurchaseObserver
{
	private final Handler handler;

	public PurchaseObserver(Activity activity, Handler handler)
	{
		this.handler = handler;
	}

	public abstract void onPurchased(PurchaseState purchaseState, String itemId);

	public abstract void onPurchaseFinished(PurchaseResult result);

	final Handler getHandler()
	{
		return handler;
	}
}
