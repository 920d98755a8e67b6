/*
 * Holds its button view so that, at click time, it reads the position the adapter last stamped on
 * that view. The result reaches whichever activity started the home screen for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class MenuButtonClickListener implements View.OnClickListener
{
    private MenuButtonView menuButton;

    MenuButtonClickListener(MenuButtonView v)
    {
        this.menuButton = v;
    }

    /**
     * Returns the button's position as "ACTION" with RESULT_OK and closes the home activity.
     */
    public final void onClick(View view)
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("ACTION", this.menuButton.position);
        intent.putExtras(bundle);

        this.menuButton.home.activity.setResult(Activity.RESULT_OK, intent);
        this.menuButton.home.activity.finish();
    }
}
