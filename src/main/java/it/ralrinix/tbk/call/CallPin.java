package it.ralrinix.tbk.call;

import json.JsonName;

public final class CallPin {

	@JsonName("pin")
	private String pin;

	/**
	 * Kept as a String, so leading zeros in the pin survive.
	 */
	public CallPin(String pin)
	{
		this.pin = pin;

	}

	public final String getPin() {
		return pin;
	}

	public final void setPin(String pin) {
		this.pin = pin;
	}
}
