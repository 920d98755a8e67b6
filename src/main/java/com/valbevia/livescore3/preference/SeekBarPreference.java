/*
 * Provides a settings row that picks a whole number from 0 to maxValue in steps of stepSize, drawn
 * as a title, a seek bar and a text label showing the value. The framework calls onGetDefaultValue
 * and onSetInitialValue to set currentValue from the XML default or the stored value. onCreateView
 * then builds the row from currentValue. Each move of the bar goes through onProgressChanged,
 * which snaps the value to a step, asks the change listener, and then stores it or reverts. The
 * label is created in onCreateView, so a progress change can only be handled once the row exists.
 */
package com.valbevia.livescore3.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class SeekBarPreference extends Preference
        implements SeekBar.OnSeekBarChangeListener {

    /**
     * Both limits are static, so every instance of this preference shares them.
     */
    private static int stepSize = 5;
    private static int maxValue = 100;
    /**
     * Holds the last accepted value. It is what the bar reverts to when a listener rejects a
     * change, and it seeds the bar's progress each time the view is built.
     */
    private float currentValue = 80;


    private TextView valueView;

    public SeekBarPreference(Context context) {
        super(context);
    }

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBarPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {

        // The row is horizontal. The title has weight 1 and takes the leftover width, the bar is
        // fixed at 100 px and the value label at 30 px (LayoutParams widths are pixels).
        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams mSeekBarLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        mSeekBarLayoutParams.gravity =  Gravity.LEFT;
        mSeekBarLayoutParams.weight = 1.0f;

        LinearLayout.LayoutParams mSeekBarLLPams = new LinearLayout.LayoutParams(
                100,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        mSeekBarLLPams.gravity =  Gravity.RIGHT;


        LinearLayout.LayoutParams mValViewLLParams = new LinearLayout.LayoutParams(
                30,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        mValViewLLParams.gravity =  Gravity.CENTER;
        layout.setPadding(15, 5, 10, 5);
        layout.setOrientation(LinearLayout.HORIZONTAL);


        TextView titleView = new TextView(getContext());
        titleView.setText(getTitle());
        titleView.setTextSize(20);
        titleView.setTextColor(Color.WHITE);
        titleView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        titleView.setGravity(Gravity.LEFT);
        titleView.setLayoutParams(mSeekBarLayoutParams);

        SeekBar seek = new SeekBar(getContext());
        seek.setMax(maxValue);
        seek.setProgress((int) currentValue);
        seek.setLayoutParams(mSeekBarLLPams);
        seek.setOnSeekBarChangeListener(this);

        valueView = new TextView(getContext());
        valueView.setTextSize(14);
        valueView.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
        valueView.setLayoutParams(mValViewLLParams);
        valueView.setPadding(2, 5, 0, 0);
        valueView.setText(String.valueOf(seek.getProgress()));

        layout.addView(titleView);
        layout.addView(seek);
        layout.addView(valueView);
        // Gives the returned row the framework's widget_frame id.
        layout.setId(android.R.id.widget_frame);
        return layout;
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // Falls back to 50 when the XML gives no default. The value is then clamped to
        // 0..maxValue, and values in range are rounded to the nearest step: 52 gives
        // round(10.4)=10, so 50, and 53 gives round(10.6)=11, so 55.
        int defaultValue = a.getInt(index, 50);

        if (defaultValue > maxValue)
            defaultValue = maxValue;
        else if (defaultValue < 0)
            defaultValue = 0;
        else if ((defaultValue % stepSize) != 0) {
            defaultValue = Math.round((float) defaultValue / stepSize) * stepSize;
        }

        return defaultValue;
    }

    @Override
    public void onProgressChanged(SeekBar seek, int newValue, boolean fromTouch) {

        // Snaps raw progress to the nearest step, e.g. 37 gives round(7.4)*5 = 35.
        newValue = Math.round((float) newValue / stepSize) * stepSize;

        if (!callChangeListener(newValue)) {
            seek.setProgress((int) currentValue); // Revert to old value
            return;
        }

        // If this differs from the bar's raw progress, setting it re-enters this method with the
        // snapped value. That value rounds to itself, so the second pass makes no further change.
        seek.setProgress(newValue);
        currentValue = newValue;
        valueView.setText(String.valueOf(newValue));
        persistInt(newValue);
        notifyChanged();
    }

    @Override
    protected void onSetInitialValue(boolean restore, Object defaultValue) {

        // On restore, the stored int is read with 50 as the fallback. Otherwise the value from
        // onGetDefaultValue is used and written at once, so later restores find it.
        int temp;
        if (restore)
            temp = getPersistedInt(50);
        else
            temp = (Integer) defaultValue;

        if (!restore)
            persistInt(temp);

        currentValue = temp;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
    }
}
