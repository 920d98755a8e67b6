/*
 * Wraps one inflated standingrow TableRow in a FrameLayout and fills its nine columns from a
 * LiveStanding5, with the rank and team name in bold.
 */
package com.valbevia.livescore3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.valbevia.livescore.dto.LiveStanding5;

public class StandingRow extends FrameLayout {
	public StandingRow(Context c, LiveStanding5 standing, int rowCount) {
		super(c);

		// I use inflate to get my layout definition inside an object
		LayoutInflater mInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and then added to this frame, so the frame is the view
		// Standing adds to its table.
		TableRow standingRow = (TableRow) mInflater.inflate(R.layout.standingrow, null);
		addView(standingRow);

		// get and update the textvies with team info
		TextView txtV = (TextView) standingRow.findViewById(R.id.rank);
		TextView txtV1 = (TextView) standingRow.findViewById(R.id.team);
		TextView txtV2 = (TextView) standingRow.findViewById(R.id.played);
		TextView txtV3 = (TextView) standingRow.findViewById(R.id.win);
		TextView txtV4 = (TextView) standingRow.findViewById(R.id.draw);
		TextView txtV5 = (TextView) standingRow.findViewById(R.id.lose);
		TextView txtV6 = (TextView) standingRow.findViewById(R.id.goalFor);
		TextView txtV7 = (TextView) standingRow.findViewById(R.id.goalAgainst);
		TextView txtV8 = (TextView) standingRow.findViewById(R.id.points);
		// Numbers go through String.valueOf because setText(int) would treat the int as a string
		// resource id.
		txtV.setText(String.valueOf(standing.getRank()));
		txtV1.setText(standing.getTeamName());
		txtV2.setText(String.valueOf(standing.getPlayed()));
		txtV3.setText(String.valueOf(standing.getWin()));
		txtV4.setText(String.valueOf(standing.getDraw()));
		txtV5.setText(String.valueOf(standing.getLose()));
		txtV6.setText(String.valueOf(standing.getGoalsFor()));
		txtV7.setText(String.valueOf(standing.getGoalsAgainst()));
		txtV8.setText(String.valueOf(standing.getPoints()));
		txtV.setTypeface(null, Typeface.BOLD);
		txtV1.setTypeface(null, Typeface.BOLD);

		// shade every other row
		if (rowCount % 2 == 0)
			this.setBackgroundColor(Color.LTGRAY);
	}
}
