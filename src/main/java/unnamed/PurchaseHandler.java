/*
 * Purchase observer that, for a PURCHASED state, records the item id in Livescore.purchasedItems,
 * hides the ad view and shows dialog 3. A finished purchase shows dialog 4 unless the result is OK
 * or a user cancel.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.valbevia.livescore3.Livescore;

public final class PurchaseHandler extends PurchaseObserver {

	private Livescore livescore;

	public PurchaseHandler(Livescore livescore, Handler handler) {
		super(livescore, handler);
		this.livescore = livescore;
	}

	@Override
	public final void onPurchased(PurchaseState purchaseState, String itemId) {
		if (purchaseState == PurchaseState.PURCHASED) {
			Livescore.purchasedItems.add(itemId);
			Livescore.getAdView(livescore).setVisibility(View.GONE);
			livescore.showDialog(3);
		}
	}

	@Override
	public final void onPurchaseFinished(PurchaseResult result) {
		if (result == PurchaseResult.RESULT_OK || result == PurchaseResult.RESULT_USER_CANCELED) {
			return;
		}
		livescore.showDialog(4);
	}
}
