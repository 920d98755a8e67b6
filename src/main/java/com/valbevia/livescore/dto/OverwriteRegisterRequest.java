package com.valbevia.livescore.dto;

import java.io.Serializable;

public class OverwriteRegisterRequest implements Serializable {
	private static final long serialVersionUID = 4882190719614831532L;
	public String registerID;
	public String watchMatchID;
	/**
	 * Values 1 and 2 equal RegisterRequestParm.OVERWRITE_MATCH_WL and OVERWRITE_REFRESH_WL.
	 */
	public long overwriteType; //1: overite wl for match,2: overwrite wl for refresh
	
}
