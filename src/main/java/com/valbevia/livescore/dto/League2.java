/*
 * Externalizable league record holding Match2 matches and LiveStanding2 standings alongside name,
 * flag, country and a default-show flag; add appends a match to the list.
 */
package com.valbevia.livescore.dto;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public class League2 implements Externalizable {
	public String leagueName;
	public String flag;
	public String country;
	public boolean defaultShow;
	public List matches = new ArrayList();
	public List liveStandings;

	public void add(Match2 match) {
		matches.add(match);
	}

	@Override
	public void readExternal(ObjectInput input) throws IOException,
			ClassNotFoundException {
		// Reads in exactly the order writeExternal emits: match count and Match2 objects,
		// standings count and LiveStanding2 objects, then three UTF strings and the boolean. Both
		// lists are always rebuilt as new ArrayLists.
		matches = new ArrayList();
		int s = input.readInt();
		for (int i = 0; i < s; i++) {
			matches.add((Match2) input.readObject());
		}
		s = input.readInt();
		liveStandings = new ArrayList();
		for (int i = 0; i < s; i++) {
			liveStandings.add((LiveStanding2) input.readObject());
		}
		leagueName = input.readUTF();
		flag = input.readUTF();
		country = input.readUTF();
		defaultShow = input.readBoolean();
	}

	@Override
	public void writeExternal(ObjectOutput output) throws IOException {
		if (matches != null) {
			output.writeInt(matches.size());
			for (Object o : matches) {
				output.writeObject((Match2) o);
			}
		} else {
			output.writeInt(0);
		}

		if (liveStandings != null) {
			output.writeInt(liveStandings.size());
			for (Object o : liveStandings) {
				output.writeObject((LiveStanding2) o);
			}
		} else {
			output.writeInt(0);
		}
		// Null strings go out as empty strings, so after a round trip null becomes an empty string
		// and null lists become empty; writeUTF throws UTFDataFormatException for a string longer
		// than 65535 encoded bytes.
		output.writeUTF(leagueName == null ? "" : leagueName);
		output.writeUTF(flag == null ? "" : flag);
		output.writeUTF(country == null ? "" : country);
		output.writeBoolean(defaultShow);
	}
}
