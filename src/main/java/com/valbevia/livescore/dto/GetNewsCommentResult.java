/*
 * Serializable answer to getNewsComment: a raw list of comments plus a ResultNews.
 */
package com.valbevia.livescore.dto;

import java.io.Serializable;
import java.util.List;

public class GetNewsCommentResult implements Serializable {
	private static final long serialVersionUID = 9134679033841849452L;
	public List commentList;
	public ResultNews news;
}
