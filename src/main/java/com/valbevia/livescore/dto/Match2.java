/*
 * Holds one match's league, date, id, start and played times, teams, current and half-time scores
 * and events, all as Strings, and serializes them through Externalizable as twelve UTF strings in
 * declaration order. readExternal reads the same twelve in the same order, so both methods must
 * change together.
 */
package com.valbevia.livescore.dto;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Match2 implements Externalizable {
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
	@Override
	public void readExternal(ObjectInput input) throws IOException {
		// No field comes back null: a null that was written as "" reads back as the empty string.
		leagueName = input.readUTF();
		matchDate = input.readUTF();
		matchID = input.readUTF();
		matchStartTime = input.readUTF(); 
		matchPlayedTime = input.readUTF();
		homeTeam = input.readUTF();
		awayTeam = input.readUTF();
		currentHomeScore = input.readUTF();
		currentAwayScore = input.readUTF();
		halfTimeHomeScore = input.readUTF();
		halfTimeAwayScore = input.readUTF();
		events = input.readUTF();
	}
	
	@Override
	public String toString() {
		
		// Builds "league\nstart home score - score away"; String.valueOf avoids the exception a
		// null leagueName would raise in the StringBuilder constructor, while later nulls append
		// as "null".
		return new StringBuilder(String.valueOf(leagueName))
		    .append("\n")
			.append(matchStartTime)
			.append(" ")
			.append(homeTeam)
			.append(" ")
			.append(currentHomeScore)
			.append(" - ")
			.append(currentAwayScore)
			.append(" ")
			.append(awayTeam)
			.toString();
	}
	@Override
	public void writeExternal(ObjectOutput output) throws IOException {
		// writeUTF throws on null, hence the empty-string substitute for each field.
		output.writeUTF(leagueName == null ? "" : leagueName);
		output.writeUTF(matchDate == null ? "" : matchDate);
		output.writeUTF(matchID == null ? "" : matchID);
		output.writeUTF(matchStartTime == null ? "" : matchStartTime); 
		output.writeUTF(matchPlayedTime == null ? "" : matchPlayedTime);
		output.writeUTF(homeTeam == null ? "" : homeTeam);
		output.writeUTF(awayTeam == null ? "" : awayTeam);
		output.writeUTF(currentHomeScore == null ? "" : currentHomeScore);
		output.writeUTF(currentAwayScore == null ? "" : currentAwayScore);
		output.writeUTF(halfTimeHomeScore == null ? "" : halfTimeHomeScore);
		output.writeUTF(halfTimeAwayScore == null ? "" : halfTimeAwayScore);
		output.writeUTF(events == null ? "" : events);
	}
}
