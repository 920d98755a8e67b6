/*
 * Builds a SeekBarPreference's view and drives its bar. Also feeds onGetDefaultValue a TypedArray
 * made from a built attribute set, checking that values round to the nearest 5 and stay in 0..100.
 */
package com.valbevia.livescore3.preference;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shake setting's bar snaps to steps of 5, and a default value is clamped to 0..100.
 */
@RunWith(RobolectricTestRunner.class)
public class SeekBarPreferenceTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	private int defaultFor(String value)
	{
		// With a null value no attribute is added, so onGetDefaultValue sees no default; that case
		// gives 50.
		org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
		if (value != null)
			builder.addAttribute(android.R.attr.defaultValue, value);
		TypedArray a = context.obtainStyledAttributes(builder.build(), new int[] { android.R.attr.defaultValue });
		return (Integer) new SeekBarPreference(context).onGetDefaultValue(a, 0);
	}

	@Test
	public void progressSnapsToTheNearestStep()
	{
		SeekBarPreference preference = new SeekBarPreference(context);
		LinearLayout view = (LinearLayout) preference.onCreateView(new FrameLayout(context));
		// Child 1 of the built layout is the bar and child 2 the text showing its value. A new
		// preference starts at 80.
		SeekBar bar = (SeekBar) view.getChildAt(1);
		assertEquals(80, bar.getProgress());
		// 83 rounds up to 85 and 12 rounds down to 10, whichever multiple of 5 is nearer.
		bar.setProgress(83);
		assertEquals(85, bar.getProgress());
		assertEquals("85", ((TextView) view.getChildAt(2)).getText().toString());
		bar.setProgress(12);
		assertEquals(10, bar.getProgress());
	}

	@Test
	public void defaultValuesAreClampedAndSnapped()
	{
		assertEquals(100, defaultFor("130"));
		assertEquals(0, defaultFor("-5"));
		// 37 is nearer 35, and 38 is nearer 40.
		assertEquals(35, defaultFor("37"));
		assertEquals(40, defaultFor("38"));
		assertEquals(50, defaultFor(null));
	}
}
