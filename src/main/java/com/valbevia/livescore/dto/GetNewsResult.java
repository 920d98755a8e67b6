/*
 * Serializable wrapper holding the ResultNewsType list returned by news calls.
 */
package com.valbevia.livescore.dto;

import java.io.Serializable;
import java.util.List;

public class GetNewsResult implements Serializable {
	public List<ResultNewsType> newsTypes;
}
