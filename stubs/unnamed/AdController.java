package unnamed;

import com.google.ads.AdRequest.ErrorCode;

import java.util.LinkedList;

/**
 * Stand-in for the ad SDK's controller, which is not rebuilt here: the members the ad runnables
 * call.
 */
interface AdController
{
	void addItems(LinkedList items);

	void setVisibleIndex(int index);

	void refreshList();

	AdWebView getAdView();

	void onAdFailed(ErrorCode errorCode);
}
