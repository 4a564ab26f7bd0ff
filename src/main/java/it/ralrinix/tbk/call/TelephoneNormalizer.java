/*
 * Turns a phone number into one dialling form, based on a country prefix and a provider name. All
 * three arguments must be non-null.
 */
package it.ralrinix.tbk.call;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class TelephoneNormalizer {

	public final String normalize(String numTel, String pref, String provider) {
		Intrinsics.checkNotNullParameter(numTel, "numTel");
		Intrinsics.checkNotNullParameter(pref, "pref");
		Intrinsics.checkNotNullParameter(provider, "provider");
		// A blank prefix is handled the same way as "39".
		if (Intrinsics.areEqual(pref, "39") || StringsKt.isBlank(pref)) {
			if (Intrinsics.areEqual(provider, "VOIPPRO")) {
				// For VOIPPRO the number always ends up with a "00" international prefix:
				// "+39333..." becomes "0039333...", and "333..." becomes "0039333...".
				return numTel.startsWith("+") ? "00" + numTel.substring(1) : !numTel.startsWith("0039") ? "0039" + numTel : numTel;
			}
			if (numTel.startsWith("+")) {
				return "00" + numTel.substring(1);
			} else if (numTel.startsWith("0039")) {
				String nationalNumber = numTel.substring(4);
				Intrinsics.checkNotNullExpressionValue(nationalNumber, "this as java.lang.String).substring(startIndex)");
				return nationalNumber;
			}
			return numTel;
		} else if (numTel.startsWith("0")) {
			String withoutTrunkZero = numTel.substring(1);
			Intrinsics.checkNotNullExpressionValue(withoutTrunkZero, "this as java.lang.String).substring(startIndex)");
			return "00" + pref + withoutTrunkZero;
		}
		// Without a leading zero the prefix is simply prepended: pref "44" with "201..." gives
		// "0044201...".
		return "00" + pref + numTel;
	}
}
