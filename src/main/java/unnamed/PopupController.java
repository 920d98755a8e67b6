/*
 * Wraps a PopupWindow tied to an anchor view: the window is built from the anchor's context and
 * gets an OutsideTouchListener at construction. The view to show is given through setContentView,
 * and setUpPopup then sizes the window to its content and makes it touchable, focusable and
 * dismissable by outside touches.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupController {
    protected final View anchor;
    protected final PopupWindow popupWindow;
    protected final WindowManager windowManager;

    private View contentView;
    private Drawable background = null;

    public PopupController(View anchor) {
        this.anchor = anchor;
        this.popupWindow = new PopupWindow(anchor.getContext());
        popupWindow.setTouchInterceptor(new OutsideTouchListener(this));
        windowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    protected final void setUpPopup() {
        if (this.contentView != null) {
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setContentView(contentView);
        } else {
            // setContentView must be called first; passing it a null view also ends here.
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
    }

    public final void setContentView(View view) {
        contentView = view;
        popupWindow.setContentView(view);
    }

    public final void dismiss() {
        popupWindow.dismiss();
    }
}
