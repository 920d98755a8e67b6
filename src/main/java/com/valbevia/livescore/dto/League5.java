/*
 * Holds one league's matches, standings rows and display fields, and writes them through
 * Externalizable in a fixed layout: a match count and that many Match5 objects, a standings count
 * and that many LiveStanding5 objects, then leagueName, flag, country, defaultShow and
 * leagueClass. readExternal must read exactly what writeExternal wrote, so both methods have to
 * change together.
 */
package com.valbevia.livescore.dto;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class League5 implements Externalizable{
	
	/**
	 * Starts empty so add works before any deserialization; readExternal swaps in a new list.
	 */
	public List<Match5> matches = new ArrayList<Match5>();
	public List liveStandings;
	public String leagueName;
	public String flag;
	public String country;
	public String leagueClass;
	public boolean defaultShow;
	
	public void add(Match5 match)
	{
		matches.add(match);
	}
	@Override
	public void readExternal(ObjectInput input) throws IOException,
			ClassNotFoundException {
		int count = 0;
		matches = new ArrayList();
		count = input.readInt();
		for(int i=0; i<count; i++)
		{
			// An element of another type in the stream makes this cast throw ClassCastException.
			matches.add((Match5) input.readObject());
		}
		count = input.readInt();
		liveStandings = new ArrayList();
		for(int i=0; i<count; i++)
		{
			liveStandings.add((LiveStanding5) input.readObject());
		}
		leagueName = input.readUTF();
		flag = input.readUTF();
		country = input.readUTF();
		defaultShow = input.readBoolean();
		leagueClass = input.readUTF();
	}
	@Override
	public void writeExternal(ObjectOutput output) throws IOException {
		 
		// Null lists are written as count 0 and read back as empty lists, so null does not survive
		// a round trip.
		if (matches == null) {
			output.writeInt(0);
		} else {
			output.writeInt(matches.size());
			for (Iterator iter = matches.iterator(); iter.hasNext();) {
				Match5 element = (Match5) iter.next();
				output.writeObject(element);
			}
		}
		if (liveStandings == null) {
			output.writeInt(0);
		} else {
			output.writeInt(liveStandings.size());
			for (Iterator iter = liveStandings.iterator(); iter.hasNext();) {
				LiveStanding5 element = (LiveStanding5) iter.next();
				output.writeObject(element);
			}
		}
		// writeUTF throws on null, so null strings are sent as "" and are read back as "".
		output.writeUTF(leagueName == null ? "" : leagueName);
		output.writeUTF(flag == null ? "" : flag);
		output.writeUTF(country == null ? "" : country);
		output.writeBoolean(defaultShow);
		output.writeUTF(leagueClass == null ? "" : leagueClass);
	}
	
}
