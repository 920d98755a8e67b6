/*
 * Opens the URL given at construction in the LivescoreWeb screen when the view is tapped, passing
 * it under the URL extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valbevia.livescore3.LivescoreNewsRow;
import com.valbevia.livescore3.LivescoreWeb;

public final class OpenUrlClickListener implements View.OnClickListener
{
		private Context context;
		/**
		 * Fixed per listener, so every tap opens the same address.
		 */
		private String url;

		public OpenUrlClickListener(LivescoreNewsRow row, Context context, String url)
		{
		    this.context = context;
		    this.url = url;
		}

		/*
		 * (non-Javadoc)
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public void onClick(View view)
		{
		    Intent intent = new Intent(context, LivescoreWeb.class);
		    Bundle bundle = new Bundle();
		    bundle.putString("URL", url);
		    intent.putExtras(bundle);
		    context.startActivity(intent);
		}

}
