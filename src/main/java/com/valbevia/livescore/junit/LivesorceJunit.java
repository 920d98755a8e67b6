/*
 * Console check of the league service: it times getAllChiLeagues4 against a local server, then
 * prints each league's name and flag, each match's date and summary, and each standing's team and
 * rank.
 */
package com.valbevia.livescore.junit;

import com.valbevia.livescore.client.LiveScoreServiceClient;
import com.valbevia.livescore.dto.GetLeagueResult4;
import com.valbevia.livescore.dto.League4;
import com.valbevia.livescore.dto.LiveStanding4;
import com.valbevia.livescore.dto.Match4;

import java.util.Date;
import java.util.List;

public class LivesorceJunit {
	public static void main(String[] args) {
		LiveScoreServiceClient client = new LiveScoreServiceClient();
		client.hostName = "127.0.0.1";
		client.port = 2599;

		// No call runs between these two clock reads, so the first printed time shows only clock
		// resolution.
		long one = new Date().getTime();
		long two = new Date().getTime();
		System.out.println("Service Time Required: " + (two - one));

		one = new Date().getTime();
		// Only this call falls inside the second timing, so the printed figure is its full round
		// trip in milliseconds.
		GetLeagueResult4 result = client.getAllChiLeagues4();
		two = new Date().getTime();
		System.out.println("Service Time Required: " + (two - one));
		System.out.println("League Count: " + result.getListLeague().size());
		System.out.println();

		// These casts are unchecked; an element of another type fails with ClassCastException when
		// it is assigned to the loop variable.
		for (League4 obj : (List<League4>) result.getListLeague()) {
			System.out.println();
			System.out.println("-------------" + obj.leagueName + "-------------");
			System.out.println("-------------" + obj.flag + "-------------");

			System.out.println("-------------Match-------------");
			for (Match4 m : (List<Match4>) obj.matches) {
				System.out.println(m.matchDate);
				System.out.println(m.toString());
			}
			System.out.println("-------------" + obj.leagueName + " :Standing-------------");
			for (LiveStanding4 s : (List<LiveStanding4>) obj.liveStandings) {
				System.out.println("\t\t" + s.getTeamName() + ": Rank " + s.getRank());
			}

		}
	}
}
