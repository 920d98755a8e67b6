/*
 * Externalizable league record like League2 but with Match3 matches, LiveStanding3 standings and
 * an extra leagueClass string written last; add appends a match.
 */
package com.valbevia.livescore.dto;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public class League3 implements Externalizable {
	public String leagueName;
	public String flag;
	public String country;
	public boolean defaultShow;
	public String leagueClass;
	public List matches = new ArrayList();
	public List liveStandings;

	public void add(Match3 match) {
		matches.add(match);
	}

	@Override
	public void readExternal(ObjectInput input) throws IOException,
			ClassNotFoundException {
		// Must mirror writeExternal field for field: match count and Match3 objects, standings
		// count and LiveStanding3 objects, the three UTF strings, the boolean, then leagueClass.
		// Reading leagueClass before the boolean would misalign the stream.
		matches = new ArrayList();
		int s = input.readInt();
		for (int i = 0; i < s; i++) {
			matches.add((Match3) input.readObject());
		}
		s = input.readInt();
		liveStandings = new ArrayList();
		for (int i = 0; i < s; i++) {
			liveStandings.add((LiveStanding3) input.readObject());
		}
		leagueName = input.readUTF();
		flag = input.readUTF();
		country = input.readUTF();
		defaultShow = input.readBoolean();
		leagueClass = input.readUTF();
	}

	@Override
	public void writeExternal(ObjectOutput output) throws IOException {
		if (matches != null) {
			output.writeInt(matches.size());
			for (Object o : matches) {
				output.writeObject((Match3) o);
			}
		} else {
			output.writeInt(0);
		}

		if (liveStandings != null) {
			output.writeInt(liveStandings.size());
			for (Object o : liveStandings) {
				output.writeObject((LiveStanding3) o);
			}
		} else {
			output.writeInt(0);
		}
		// Null strings, leagueClass included, are written as empty strings, so they come back as
		// empty strings rather than null; a string over 65535 encoded bytes makes writeUTF throw
		// UTFDataFormatException.
		output.writeUTF(leagueName == null ? "" : leagueName);
		output.writeUTF(flag == null ? "" : flag);
		output.writeUTF(country == null ? "" : country);
		output.writeBoolean(defaultShow);
		output.writeUTF(leagueClass == null ? "" : leagueClass);
	}
}
