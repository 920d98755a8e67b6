/*
 * Holds one comment on a news item: when it was posted, who posted it and its text.
 */
package com.valbevia.livescore.dto;

import java.io.Serializable;
import java.util.Date;

public class NewsComment implements Serializable {
	private static final long serialVersionUID = 2003797488542317936L;
	//add comment for specific news	
	public Date commentTime;
	
	public String userName;
	
	public String newsComment;
	

}
