package unnamed;

/**
 * Hands the market's reports to the registered observer on its handler. A purchased item is also
 * recorded in WatchListDatabase, so it counts at the next start. Reports with no observer
 * registered are dropped.
 */
public final class BillingManager
{
	private static BillingService2 observer;

	private BillingManager()
	{
	}

	public static synchronized void register(BillingService2 purchaseObserver)
	{
		observer = purchaseObserver;
	}

	public static synchronized void unregister()
	{
		observer = null;
	}

	public static synchronized void purchaseStateChanged(final PurchaseState state, final String itemId)
	{
		if (observer == null)
			return;
		if (state == PurchaseState.PURCHASED)
		{
			WatchListDatabase database = new WatchListDatabase(observer.getActivity());
			database.insert(itemId);
			database.close();
		}
		final BillingService2 target = observer;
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
		final BillingService2 target = observer;
		target.getHandler().post(new Runnable()
		{
			public void run()
			{
				target.onPurchaseFinished(result);
			}
		});
	}
}
