/*
 * Serializable request carrying a user name, comment text and news id.
 */
package com.valbevia.livescore.dto;

import java.io.Serializable;

public class AddNewsCommentRequest implements Serializable {
	private static final long serialVersionUID = -2087919863005633437L;
	public String userName, newsComment;
	public Integer newsID;
}
