/*
 * Carries a news id, username and like value through Java serialization; NOCOMMENT, DISLIKE and
 * LIKE name the values 0, 1 and 2.
 */
package com.valbevia.livescore.dto;

import java.io.Serializable;

public class LikeNewsRequest implements Serializable {
	
	private static final long serialVersionUID = 2654185293757678603L;
	public int newsId;
	public String username;
	public int like;
	public static final int  NOCOMMENT = 0;
	public static final int DISLIKE = 1;
	public static final int LIKE = 2;

}
