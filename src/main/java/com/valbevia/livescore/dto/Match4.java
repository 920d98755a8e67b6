/*
 * Holds the same match record as Match3 plus five more strings: two kick scores, a video link and
 * a flag for each team. The Externalizable format writes the first twelve values in Match3's order
 * and appends the five new ones. writeExternal and readExternal must keep an identical order and
 * count of seventeen values; changing one without the other misreads every later field. Null
 * fields go out as empty strings and come back as "", and toString ignores the added fields.
 */
package com.valbevia.livescore.dto;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Match4 implements Externalizable {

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

	public String KickHomeScore;

	public String KickAwayScore;
	
	public String videoLink;
	
	public String homeTeamFlag;
	
	public String awayTeamFlag;

	/**
	 * Each read matches the writeExternal line in the same position. Reading fewer or more than
	 * seventeen values leaves the stream misaligned for whatever follows.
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
		// The two kick scores follow events directly and must stay thirteenth and fourteenth on
		// both sides.
		this.KickHomeScore = input.readUTF();
		this.KickAwayScore = input.readUTF();
		this.videoLink = input.readUTF();
		this.homeTeamFlag = input.readUTF();
		this.awayTeamFlag = input.readUTF();
	}

	/**
	 * Gives the same two-line summary as Match3, and null fields appear as "null": with no start
	 * time set, the second line reads "null A 0 - 0 B".
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append(leagueName).append('\n');
		buff.append(matchStartTime).append(' ');
		buff.append(homeTeam).append(' ').append(currentHomeScore).append(" - ").append(currentAwayScore).append(' ').append(awayTeam);
		return buff.toString();
	}

	/**
	 * The order here is the wire contract, because the readExternal line in the same position must
	 * read the same field. A value over 65535 encoded bytes makes writeUTF throw
	 * UTFDataFormatException.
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
		// KickHomeScore
		output.writeUTF(this.KickHomeScore == null ? "" : this.KickHomeScore);
		// KickAwayScore
		output.writeUTF(this.KickAwayScore == null ? "" : this.KickAwayScore);
		// videoLink
		output.writeUTF(this.videoLink == null ? "" : this.videoLink);
		// homeTeamFlag
		output.writeUTF(this.homeTeamFlag == null ? "" : this.homeTeamFlag);
		// awayTeamFlag
		output.writeUTF(this.awayTeamFlag == null ? "" : this.awayTeamFlag);
	}

}
