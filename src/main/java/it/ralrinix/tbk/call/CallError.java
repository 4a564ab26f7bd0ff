/*
 * Lists the six kinds of failure a call attempt can report, from a busy line to a failed phone
 * validation.
 */
package it.ralrinix.tbk.call;

public enum CallError {
	BUSY,
	SYSTEM_DOWN,
	SYSTEM_UNAVAILABLE,
	SYSTEM_ERROR,
	NO_ROOM,
	PHONE_VALIDATION
}
