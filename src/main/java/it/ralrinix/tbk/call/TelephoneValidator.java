/*
 * Checks a phone number's leading characters and throws TelephoneValidatorException when they fail
 * the rules; it returns nothing.
 */
package it.ralrinix.tbk.call;

import kotlin.jvm.internal.Intrinsics;

public final class TelephoneValidator {

	public final void validate(String tel) {
		Intrinsics.checkNotNullParameter(tel, "tel");
		// Any number starting with "+", or not starting with "00", must start with "0" or "3", so
		// a "+" number is always rejected. A number starting with "00" must continue with "3" or
		// "4", so "0044..." passes and "0012..." fails.
		if (tel.startsWith("+") || !tel.startsWith("00")) {
			if (!tel.startsWith("0") && !tel.startsWith("3")) {
				throw new TelephoneValidatorException();
			}
		} else if (!tel.startsWith("003") && !tel.startsWith("004")) {
			throw new TelephoneValidatorException();
		}
	}
}
