/*
 * Pairs a news type name with a list of news items.
 */
package com.valbevia.livescore.dto;

import java.io.Serializable;
import java.util.List;

public class ResultNewsType implements Serializable {
	public String newsType;
	public List news;
}
