/*
 * Holds one news item sent by default Java serialization: id, title, date, category, two image
 * references, body text, a rating, and like and dislike counts.
 */
package com.valbevia.livescore.dto;

import java.io.Serializable;

public class ResultNews implements Serializable {
	private static final long serialVersionUID = 4058367097141023555L;
	public int newsID;
	public String newsTitle;
	public String newsDate;
	public String newsCat;
	public String newsImage;
	public String newsHighResImage;
	public String newsContent;
	public double rating;
	public int likeCount;
	public int dislikeCount;
}
