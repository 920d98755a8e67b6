/*
 * Carries a register id, a match id and a boolean flag, sent by default Java serialization.
 */
package com.valbevia.livescore.dto;

import java.io.Serializable;

public class RegisterRequest implements Serializable {
	private static final long serialVersionUID = -5162366324472739820L;
	public String registerID;
	public String watchMatchID;
	public boolean isRegister;
}
