/*
 * Outcome codes for a password change, covering success and specific failure reasons.
 */
package de.valvadex.xbattle.enums;

public enum ChangePasswordError {
	NOERROR,
	ERROR,
	WRONGPASSWORD,
	WRONGLENGTH,
	NOTSAME,
	SUCCESS
}
