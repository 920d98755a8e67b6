/*
 * Image view for one match event: type 0 shows the yellow drawable, 1 red, 2 goal, and any other
 * value shows no image.
 */
package com.valbevia.livescore3;

import android.content.Context;
import android.widget.ImageView;

public class MyImg extends ImageView {
	public MyImg(Context context, int type, int awayOffset, int homeOffset, int nextAwayOffset,
			int nextHomeOffset) {
		super(context);

		switch (type) {
		case 0:
			setImageResource(R.drawable.yellow);
			break;
		case 1:
			setImageResource(R.drawable.red);
			break;
		case 2:
			setImageResource(R.drawable.goal);
			break;
		default:
			break;
		}

		// Left and right padding come from awayOffset and nextAwayOffset, with 4 on top and none
		// below.
		this.setPadding(awayOffset, 4, nextAwayOffset, 0);
	}
}
