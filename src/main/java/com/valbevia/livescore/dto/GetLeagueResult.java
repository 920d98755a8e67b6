/*
 * Serializable pair of raw lists, one of leagues and one of countries, returned by
 * getAllEngLeagues and getAllLeagues; the getters hand out the stored lists themselves, not
 * copies.
 */
package com.valbevia.livescore.dto;

import java.io.Serializable;
import java.util.List;

public class GetLeagueResult implements Serializable {
	private static final long serialVersionUID = 7407716214564992314L;
	private List listLeague;
	private List listCountry;

	public List getListCountry() {
		return listCountry;
	}

	public List getListLeague() {
		return listLeague;
	}

	public void setListCountry(List listCountry) {
		this.listCountry = listCountry;
	}

	public void setListLeague(List listLeague) {
		this.listLeague = listLeague;
	}
}
