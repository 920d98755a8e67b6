/*
 * Dismisses the owning PopupController's window when a touch lands outside it and consumes that
 * touch; any other touch returns false and is handled normally.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener implements View.OnTouchListener {
    private PopupController owner;

    OutsideTouchListener(PopupController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            owner.popupWindow.dismiss();
            return true;
        }
        return false;
    }
}
