/*
 * Holds a match record like Match4 plus a team id for each side, serialized by hand as nineteen
 * UTF strings. homeTeamID sits right after homeTeam and awayTeamID right after awayTeam, so from
 * the seventh value on the layout differs from Match4. A reader using Match4's order would
 * therefore take homeTeamID as awayTeam. writeExternal and readExternal must keep the same order
 * and count. Null fields go out as empty strings and come back as "", and toString shows the same
 * two-line summary as the other match classes.
 */
package com.valbevia.livescore.dto;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Match5 implements Externalizable {

	public String leagueName;

	public String matchDate;

	public String matchID;

	public String matchStartTime;

	public String matchPlayedTime;

	public String homeTeam;
	public String homeTeamID;
	public String awayTeam;
	public String awayTeamID;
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

	public void readExternal(ObjectInput input) throws IOException {
		this.leagueName = input.readUTF();
		this.matchDate = input.readUTF();
		this.matchID = input.readUTF();
		this.matchStartTime = input.readUTF();
		this.matchPlayedTime = input.readUTF();
		this.homeTeam = input.readUTF();
		// The team ids are read interleaved with the names (home, home id, away, away id),
		// matching writeExternal.
		this.homeTeamID = input.readUTF();
		this.awayTeam = input.readUTF();
		this.awayTeamID = input.readUTF();
		this.currentHomeScore = input.readUTF();
		this.currentAwayScore = input.readUTF();
		this.halfTimeHomeScore = input.readUTF();
		this.halfTimeAwayScore = input.readUTF();
		this.events = input.readUTF();
		this.KickHomeScore = input.readUTF();
		this.KickAwayScore = input.readUTF();
		this.videoLink = input.readUTF();
		this.homeTeamFlag = input.readUTF();
		this.awayTeamFlag = input.readUTF();
	}

	/**
	 * Team ids and every field after events are left out of the summary, and null fields print as
	 * "null".
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append(leagueName).append('\n');
		buff.append(matchStartTime).append(' ');
		buff.append(homeTeam).append(' ').append(currentHomeScore).append(" - ").append(currentAwayScore).append(' ').append(awayTeam);
		return buff.toString();
	}

	/**
	 * Positions define the format: the ninth value written is awayTeamID and must be the ninth one
	 * read. A value over 65535 encoded bytes makes writeUTF throw UTFDataFormatException, and by
	 * then the record's earlier values have already been written.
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
		//home_teamID
		output.writeUTF(this.homeTeamID == null ? "" : this.homeTeamID);
		//away_team
		output.writeUTF(this.awayTeam == null ? "" : this.awayTeam);
		//away_teamID
		output.writeUTF(this.awayTeamID == null ? "" : this.awayTeamID);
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
