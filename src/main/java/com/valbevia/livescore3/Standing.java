/*
 * Shows a league table from the intent extras: a "Title" string and a "Standing" list of
 * LiveStanding5. A header row built from the same standingrow layout is added first, then one
 * StandingRow per entry. Rows are numbered from 0 so StandingRow can shade alternate rows. An
 * empty list replaces the whole screen with a no-data message.
 */
package com.valbevia.livescore3;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.valbevia.livescore.dto.LiveStanding5;

import java.util.ArrayList;

public class Standing extends Activity {
	/**
	 * Next index handed to StandingRow; the header row is not counted, so the first team gets 0.
	 */
	private int rowCount = 0;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// get content and set content
		LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		RelativeLayout view = (RelativeLayout) mInflater.inflate(R.layout.standing, null);
		// The content view is set before the table lookup below, because the activity's
		// findViewById searches only its content view; without it that lookup would return null.
		setContentView(view);

		Bundle b = getIntent().getExtras();
		// The Standing extra must be present, or the size check below throws.
		ArrayList<LiveStanding5> standings = b.getParcelableArrayList("Standing");
		TextView title = (TextView) view.findViewById(R.id.leagueTitle);
		title.setText(b.getString("Title"));
		if (standings.size() > 0) {
			TableLayout standingTable = (TableLayout) findViewById(R.id.standingTable);

			// update the background of the whole table
			standingTable.setBackgroundColor(Color.WHITE);

			// first, add the header row
			TableRow standingRow = (TableRow) mInflater.inflate(R.layout.standingrow, null);
			TextView txtV = (TextView) standingRow.findViewById(R.id.rank);
			TextView txtV1 = (TextView) standingRow.findViewById(R.id.team);
			TextView txtV2 = (TextView) standingRow.findViewById(R.id.played);
			TextView txtV3 = (TextView) standingRow.findViewById(R.id.win);
			TextView txtV4 = (TextView) standingRow.findViewById(R.id.draw);
			TextView txtV5 = (TextView) standingRow.findViewById(R.id.lose);
			TextView txtV6 = (TextView) standingRow.findViewById(R.id.goalFor);
			TextView txtV7 = (TextView) standingRow.findViewById(R.id.goalAgainst);
			TextView txtV8 = (TextView) standingRow.findViewById(R.id.points);
			// The rank column header is left blank.
			txtV.setText("");
			txtV1.setText(R.string.team);
			txtV2.setText(R.string.pld);
			txtV3.setText(R.string.w);
			txtV4.setText(R.string.d);
			txtV5.setText(R.string.l);
			txtV6.setText(R.string.f);
			txtV7.setText(R.string.a);
			txtV8.setText(R.string.pts);
			standingTable.addView(standingRow);

			// the rest of the rows
			for (int i = 0, size = standings.size(); i < size; i++)
				standingTable.addView(new StandingRow(this, standings.get(i), rowCount++));
		} else {
			TextView error = new TextView(this);
			error.setText(R.string.no_data);
			error.setPadding(10, 10, 0, 10);
			error.setTextSize(18);
			error.setTextColor(Color.WHITE);
			// Replacing the content view drops the title and layout set above.
			setContentView(error);
		}
	}
}
