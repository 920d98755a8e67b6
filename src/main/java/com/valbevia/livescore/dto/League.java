/*
 * Serializable league record with name, flag, country, a default-show flag, standings and a match
 * list that starts empty; add appends a Match to it.
 */
package com.valbevia.livescore.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class League implements Serializable {
	private static final long serialVersionUID = 2626038976669025598L;
	public String leagueName;
	public String flag;
	public String country;
	public boolean defaultShow;
	public List liveStandings;
	public List matches = new ArrayList();

	public void add(Match match) {
		matches.add(match);
	}
}
