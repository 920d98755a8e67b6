/*
 * Holds one team's league-table row and can travel two ways: Externalizable for object streams and
 * Parcelable for Android Parcels. The stream form writes leagueName, rank, teamName, played, win,
 * draw, lose, goalsFor, goalsAgainst and points in that order, turning null Strings into "" and
 * null Integers into -1. The parcel form writes the same ten fields in the same order but keeps
 * nulls, because writeValue records a null marker. Each pair of write and read methods must keep
 * its order in step.
 */
package com.valbevia.livescore.dto;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveStanding5 implements Externalizable, Parcelable {
	/**
	 * Standing reads the rows back from the intent's Bundle, in the order writeToParcel writes
	 * them.
	 */
	public static final Parcelable.Creator<LiveStanding5> CREATOR = new Parcelable.Creator<LiveStanding5>() {
		// Reads the ten values in writeToParcel's order and passes them straight to the full
		// constructor, whose parameters follow that same order; readValue returns the Integer or
		// null that was written, and a null class loader suffices because only Integer values are
		// read.
		public LiveStanding5 createFromParcel(Parcel in) {
			return new LiveStanding5(in.readString(), (Integer) in.readValue(null), in.readString(),
					(Integer) in.readValue(null), (Integer) in.readValue(null), (Integer) in.readValue(null),
					(Integer) in.readValue(null), (Integer) in.readValue(null), (Integer) in.readValue(null),
					(Integer) in.readValue(null));
		}

		// Used by the Parcel machinery to allocate an array of this type; every slot starts null.
		public LiveStanding5[] newArray(int size) {
			return new LiveStanding5[size];
		}
	};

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
	 * Needed by Externalizable, which instantiates through it before readExternal fills the
	 * fields.
	 */
	public LiveStanding5() {
		
	}
	public LiveStanding5(String leagueName, Integer rank, String teamName, Integer played, 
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
	
	@Override
	public void readExternal(ObjectInput input) throws IOException {
		leagueName = input.readUTF();
		rank = input.readInt();
		teamName = input.readUTF();
		played = input.readInt();
		win = input.readInt();
		draw = input.readInt();
		lose = input.readInt();
		goalsFor = input.readInt();
		goalsAgainst = input.readInt();
		points = input.readInt();
		
	}
	@Override
	public void writeExternal(ObjectOutput output) throws IOException {
		
		// writeUTF throws on null, hence the empty-string substitute; writeToParcel has no such
		// step.
		output.writeUTF(leagueName == null ? "" : leagueName);
		output.writeInt(rank == null ? -1 : rank.intValue());
		output.writeUTF(teamName == null ? "" : teamName);
		output.writeInt(played == null ? -1 : played.intValue());
		output.writeInt(win == null ? -1 : win.intValue());
		output.writeInt(draw == null ? -1 : draw.intValue());
		output.writeInt(lose == null ? -1 : lose.intValue());
		output.writeInt(goalsFor == null ? -1 : goalsFor.intValue());
		output.writeInt(goalsAgainst == null ? -1 : goalsAgainst.intValue());
		output.writeInt(points == null ? -1 : points.intValue());
		
	}

	/**
	 * 0 means the parcel carries no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		// writeString and writeValue both accept null, so a null field comes back null through
		// createFromParcel.
		out.writeString(leagueName);
		out.writeValue(rank);
		out.writeString(teamName);
		out.writeValue(played);
		out.writeValue(win);
		out.writeValue(draw);
		out.writeValue(lose);
		out.writeValue(goalsFor);
		out.writeValue(goalsAgainst);
		out.writeValue(points);
	}
}
