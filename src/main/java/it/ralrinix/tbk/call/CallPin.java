/*
 * Holds one PIN string and maps it to the JSON key "pin" for Gson.
 */
package it.ralrinix.tbk.call;

import com.google.gson.annotations.SerializedName;

public final class CallPin {

	/**
	 * Gson reads and writes this field under the key "pin".
	 */
	@SerializedName("pin")
	private String pin;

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
