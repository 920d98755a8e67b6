/*
 * Replaces BitmapFactory.decodeStream(InputStream) under Robolectric so that a null stream returns
 * null before ShadowBitmapFactory's decoding is reached.
 */
package com.valbevia.livescore3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

/**
 * Like Android, decodeStream gives null for a null stream (a logo that the package lacks);
 * Robolectric's own shadow throws instead.
 */
@Implements(BitmapFactory.class)
public class NullStreamBitmapFactory extends ShadowBitmapFactory
{
	@Implementation
	protected static Bitmap decodeStream(InputStream is)
	{
		// The null check has to come first, because the call to the parent shadow is the one that
		// throws on null.
		return is == null ? null : ShadowBitmapFactory.decodeStream(is);
	}
}
