/*
 * Externalizable pair of League5 lists for leagues and countries, each serialized as an int count
 * and that many League5 objects, and rebuilt through the implicit public no-arg constructor.
 */
package com.valbevia.livescore.dto;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public class GetLeagueResult5 implements Externalizable {
	private List listLeague;
	private List listCountry;

	public List getListCountry() {
		return listCountry;
	}

	public List getListLeague() {
		return listLeague;
	}

	@Override
	public void readExternal(ObjectInput input) throws IOException,
			ClassNotFoundException {
		// Fills fresh ArrayLists in write order, leagues then countries; reading must mirror
		// writeExternal exactly, and a list written as null comes back empty.
		listLeague = new ArrayList();
		listCountry = new ArrayList();
		int s = input.readInt();
		for (int i = 0; i < s; i++) {
			listLeague.add((League5) input.readObject());
		}
		s = input.readInt();
		for (int i = 0; i < s; i++) {
			listCountry.add((League5) input.readObject());
		}
	}

	public void setListCountry(List listCountry) {
		this.listCountry = listCountry;
	}

	public void setListLeague(List listLeague) {
		this.listLeague = listLeague;
	}

	@Override
	public void writeExternal(ObjectOutput output) throws IOException {
		// A null list is sent as count 0, so a null league list and two countries give 0, 2,
		// League5, League5; any non-League5 element throws ClassCastException.
		if (listLeague != null) {
			output.writeInt(listLeague.size());
			for (Object o : listLeague) {
				output.writeObject((League5) o);
			}
		} else
			output.writeInt(0);
		if (listCountry != null) {
			output.writeInt(listCountry.size());
			for (Object o : listCountry) {
				output.writeObject((League5) o);
			}
		} else {
			output.writeInt(0);
		}
	}
}
