/*
 * Relays purchase reports to the one registered PurchaseObserver. The class lock keeps register,
 * unregister and the two report methods from interleaving. Each report is posted to the observer's
 * Handler instead of being called directly. The observer is copied into a local first, so a later
 * unregister cannot null it before the posted Runnable runs.
 */
package unnamed;

import android.content.Context;

/**
 * Hands the market's reports to the registered observer on its handler. A purchased item is also
 * recorded in WatchListDatabase, observer or not, so it counts at the next start.
 */
public final class BillingManager
{
	private static PurchaseObserver observer;

	private BillingManager()
	{
	}

	public static synchronized void register(PurchaseObserver purchaseObserver)
	{
		observer = purchaseObserver;
	}

	public static synchronized void unregister()
	{
		observer = null;
	}

	public static synchronized void purchaseStateChanged(Context context, final PurchaseState state, final String itemId)
	{
		// Only PURCHASED writes a row; CANCELED and REFUNDED leave the database untouched.
		if (state == PurchaseState.PURCHASED)
		{
			WatchListDatabase database = new WatchListDatabase(context);
			database.insert(itemId);
			database.close();
		}
		if (observer == null)
			return;
		final PurchaseObserver target = observer;
		target.getHandler().post(new Runnable()
		{
			public void run()
			{
				target.onPurchased(state, itemId);
			}
		});
	}

	public static synchronized void requestFinished(final PurchaseResult result)
	{
		if (observer == null)
			return;
		final PurchaseObserver target = observer;
		target.getHandler().post(new Runnable()
		{
			public void run()
			{
				target.onPurchaseFinished(result);
			}
		});
	}
}
