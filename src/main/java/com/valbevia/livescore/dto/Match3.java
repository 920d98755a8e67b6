/*
 * Carries one match's league, date, id, times, teams, current and half-time scores and events as
 * strings, using a hand-written Java serialization format. writeExternal emits the twelve fields
 * as UTF strings in a fixed order, and readExternal reads them back in that same order. The two
 * methods must therefore change together: adding, removing or swapping a field in only one of them
 * misreads every later value. Null fields are written as empty strings, so a null comes back as
 * "". toString gives a two-line summary of league, start time, teams and current score.
 */
package com.valbevia.livescore.dto;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Match3 implements Externalizable {

	public String leagueName;

	public String matchDate;

	public String matchID;

	public String matchStartTime;

	public String matchPlayedTime;

	public String homeTeam;

	public String awayTeam;

	public String currentHomeScore;

	public String currentAwayScore;

	public String halfTimeHomeScore;
	
	public String halfTimeAwayScore;
	
	public String events;

	/**
	 * Reads exactly the twelve values writeExternal produced, in its order; a stream that ends
	 * early makes readUTF throw EOFException.
	 */
	public void readExternal(ObjectInput input) throws IOException {
		this.leagueName = input.readUTF();
		this.matchDate = input.readUTF();
		this.matchID = input.readUTF();
		this.matchStartTime = input.readUTF();
		this.matchPlayedTime = input.readUTF();
		this.homeTeam = input.readUTF();
		this.awayTeam = input.readUTF();
		this.currentHomeScore = input.readUTF();
		this.currentAwayScore = input.readUTF();
		this.halfTimeHomeScore = input.readUTF();
		this.halfTimeAwayScore = input.readUTF();
		this.events = input.readUTF();
	}

	public String toString() {
		// StringBuffer appends null fields as the text "null". For league "Cup", start "20:00",
		// home "A" with "2" and away "B" with "1", the result is "Cup", a newline, then "20:00 A 2
		// - 1 B".
		StringBuffer buff = new StringBuffer();
		buff.append(leagueName).append('\n');
		buff.append(matchStartTime).append(' ');
		buff.append(homeTeam).append(' ').append(currentHomeScore).append(" - ").append(currentAwayScore).append(' ').append(awayTeam);
		return buff.toString();
	}

	/**
	 * writeUTF throws UTFDataFormatException when a value's encoded form exceeds 65535 bytes,
	 * which long events text could reach.
	 */
	public void writeExternal(ObjectOutput output) throws IOException {
		//league_name
		output.writeUTF(this.leagueName == null ? "" : this.leagueName);
		//match_date
		output.writeUTF(this.matchDate == null ? "" : this.matchDate);
		//match_id
		output.writeUTF(this.matchID == null ? "" : this.matchID);
		//kickoff start time
		output.writeUTF(this.matchStartTime == null ? "" : this.matchStartTime);
		//played time
		output.writeUTF(this.matchPlayedTime == null ? "" : this.matchPlayedTime);
		//home_team
		output.writeUTF(this.homeTeam == null ? "" : this.homeTeam);
		//away_team
		output.writeUTF(this.awayTeam == null ? "" : this.awayTeam);
		//home_score
		output.writeUTF(this.currentHomeScore == null ? "" : this.currentHomeScore);
		//away_score
		output.writeUTF(this.currentAwayScore == null ? "" : this.currentAwayScore);
		//home_halfscore
		output.writeUTF(this.halfTimeHomeScore == null ? "" : this.halfTimeHomeScore);
		//away_halfscore
		output.writeUTF(this.halfTimeAwayScore == null ? "" : this.halfTimeAwayScore);
		//event
		output.writeUTF(this.events == null ? "" : this.events);
	}

}
