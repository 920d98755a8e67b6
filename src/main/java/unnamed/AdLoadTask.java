/*
 * Adds the accepted purchases to the activity's shared purchasedItems set, then requests a banner
 * ad unless ad_removal is among them.
 */
package unnamed;

import com.valbevia.livescore3.Livescore;

import java.util.Set;

public final class AdLoadTask implements Runnable
{
    private Livescore livescore;
    private final Set purchases;
    
    public AdLoadTask(final Livescore activity, final Set acceptedPurchases)
    {
        livescore = activity;
        purchases = acceptedPurchases;
    }
    
    @Override
    public final void run()
    {
        Livescore.purchasedItems.addAll(purchases);
        // The check looks only at this batch, not at the accumulated set.
        if (!purchases.contains("ad_removal")) Livescore.getAdView(livescore).loadAd(Livescore.createAdRequest());
    }
    
}
