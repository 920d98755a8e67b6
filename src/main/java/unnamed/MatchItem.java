/*
 * A plain mutable record whose public fields adapters fill and read directly. Header rows use the
 * league fields and standings, while match rows use the team, score, time and event fields.
 */
package unnamed;

import java.util.List;

/**
 * One row of the match, live, watch and standings lists: type 0 is a league header, type 1 a
 * match. position places a match in its league group: 1 first, 2 middle, 3 last, 4 single.
 */
public final class MatchItem
{
	public int type;
	public String leagueFlag;
	public String leagueName;
	/**
	 * A raw List, so readers must cast its elements.
	 */
	public List standings;
	public String matchDate;
	public String matchId;
	public String startTime;
	public String playedTime;
	public String homeTeam;
	public String awayTeam;
	public String homeScore;
	public String awayScore;
	public String halfTimeHomeScore;
	public String halfTimeAwayScore;
	public String homeTeamFlag;
	public String awayTeamFlag;
	public String events;
	public String homeTeamId;
	public String awayTeamId;
	public int position;
}
