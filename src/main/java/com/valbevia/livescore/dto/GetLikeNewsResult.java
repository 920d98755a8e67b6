/*
 * Serializable answer to getLikeNews, holding a single int like value.
 */
package com.valbevia.livescore.dto;

import java.io.Serializable;

public class GetLikeNewsResult implements Serializable {
	private static final long serialVersionUID = -5585134455417650479L;
	public int like;
}
