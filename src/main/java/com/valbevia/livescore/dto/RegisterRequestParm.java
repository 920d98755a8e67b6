/*
 * Shared constants: a "###" delimiter and overwrite flags 1, 2 and 4, which are distinct bits that
 * can be combined with OR.
 */
package com.valbevia.livescore.dto;

public class RegisterRequestParm {
	public final static String DELIMITER = "###";
	
	public final static long OVERWRITE_MATCH_WL = 0x01;
	public final static long OVERWRITE_REFRESH_WL = 0x02;
	public final static long OVERWRITE_TEAM_WL = 0x04;
}
