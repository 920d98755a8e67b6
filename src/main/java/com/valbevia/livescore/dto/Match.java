/*
 * Holds one match's league, date, id, times, teams, current and half-time scores and events as
 * Strings, sent through default Java serialization.
 */
package com.valbevia.livescore.dto;

import java.io.Serializable;

public class Match implements Serializable  {
	private static final long serialVersionUID = -7520699763483593793L;
	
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
	public String toString() {
		
		// String.valueOf turns a null leagueName into "null" instead of failing the StringBuilder
		// constructor; e.g. Liga, 20:00, A 2 - 1 B gives "Liga\n20:00 A 2 - 1 B".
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
	
}
