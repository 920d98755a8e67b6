/*
 * A TextView that always reports itself as focused and ignores focus-loss events. TextView
 * behaviour that depends on focus, such as marquee scrolling, therefore keeps running without real
 * focus.
 */
package com.valbevia.livescore3.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollingTextView extends TextView {

  public ScrollingTextView(Context context) {
    super(context);
  }

  public ScrollingTextView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public ScrollingTextView(Context context, AttributeSet attributeSet, int defStyle) {
    super(context, attributeSet, defStyle);
  } 

      // We need these functions here so we can fool the TextView ;)
      @Override
      public boolean isFocused() {
          return true;
      }

      @Override
      protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) { 
          // Only gaining focus is passed to super, so the base view never sees an unfocused state.
          if (focused) {
              super.onFocusChanged(focused, direction, previouslyFocusedRect);
          }
      }

      @Override
      public void onWindowFocusChanged(boolean focused) { 
          if (focused) {
              super.onWindowFocusChanged(focused);
          }
      }

}
