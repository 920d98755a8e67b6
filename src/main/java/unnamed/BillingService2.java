package unnamed;

import android.app.Activity;
import android.os.Handler;

/**
 * Observer of the market's purchase reports. BillingManager hands each report to it on its
 * handler, so the callbacks run on the UI thread.
 */
public abstract class BillingService2
{
	private final Handler handler;

	public BillingService2(Activity activity, Handler handler)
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
