/*
 * Holds one team's row in a league table (rank, played, wins, draws, losses, goals for and
 * against, points) and relies on default Java serialization. Every number is a boxed Integer, so
 * any field may be null.
 */
package com.valbevia.livescore.dto;

import java.io.Serializable;

public class LiveStanding implements Serializable {

	/**
	 * Fixed so that streams written by one build of this class still read in another; changing it
	 * makes rows serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -193712967727041441L;
	private String leagueName;
	private Integer rank;
	private String teamName;
	private Integer played;
	private Integer win;
	private Integer draw;
	private Integer lose;
	private Integer goalsFor;
	private Integer goalsAgainst;
	private Integer points;

	/**
	 * Leaves every field null; values are then filled in through the setters.
	 */
	public LiveStanding() {
		
	}
	/**
	 * Parameters follow table order: league, rank, team, played, win, draw, lose, goals for, goals
	 * against, points; each is stored as given, null included.
	 */
	public LiveStanding(String leagueName, Integer rank, String teamName, Integer played, 
			Integer win, Integer draw, Integer lose, Integer goalsFor, Integer goalsAgainst, Integer points) {
		
		this.leagueName = leagueName;
		this.rank = rank;
		this.teamName = teamName;
		this.played = played;
		this.win = win;
		this.draw = draw;
		this.lose = lose;
		this.goalsFor = goalsFor;
		this.goalsAgainst = goalsAgainst;
		this.points = points;
	}
	public Integer getDraw() {
		return draw;
	}
	public Integer getGoalsAgainst() {
		return goalsAgainst;
	}
	public Integer getGoalsFor() {
		return goalsFor;
	}
	public String getLeagueName() {
		return leagueName;
	}
	
	public Integer getLose() {
		return lose;
	}
	public Integer getPlayed() {
		return played;
	}
	public Integer getPoints() {
		return points;
	}
	public Integer getRank() {
		return rank;
	}
	public String getTeamName() {
		return teamName;
	}

	public Integer getWin() {
		return win;
	}
	public void setDraw(Integer draw) {
		this.draw = draw;
	}
	public void setGoalsAgainst(Integer goalsAgainst) {
		this.goalsAgainst = goalsAgainst;
	}
	public void setGoalsFor(Integer goalsFor) {
		this.goalsFor = goalsFor;
	}
	public void setLeagueName(String leagueName) {
		this.leagueName = leagueName;
	}
	public void setLose(Integer lose) {
		this.lose = lose;
	}
	public void setPlayed(Integer played) {
		this.played = played;
	}
	public void setPoints(Integer points) {
		this.points = points;
	}
	public void setRank(Integer rank) {
		this.rank = rank;
	}
	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}
	public void setWin(Integer win) {
		this.win = win;
	}

}
