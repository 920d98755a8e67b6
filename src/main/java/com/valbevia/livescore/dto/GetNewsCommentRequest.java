/*
 * Serializable request selecting the comments of one news id, with a lang field.
 */
package com.valbevia.livescore.dto;

import java.io.Serializable;

public class GetNewsCommentRequest implements Serializable {
	private static final long serialVersionUID = -6949495489723939340L;
	public Integer newsID;
	public String lang;
}
