/*
 * Serializable request naming a user and a news id for getLikeNews.
 */
package com.valbevia.livescore.dto;

import java.io.Serializable;

public class GetLikeNewsRequest implements Serializable {
	private static final long serialVersionUID = -3364595840329141158L;
	public String username;
	public int newsID;
}
