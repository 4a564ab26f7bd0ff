/*
 * A mutable price-list line holding a required code, an optional description and a price. The code
 * is checked for null in the constructor and in setCode.
 */
package it.ralrinix.tbk.billing;

import kotlin.jvm.internal.Intrinsics;

public final class PricelistDetail {

	private double price;
	private String code;
	private String description;

	public PricelistDetail(String code, String description, double price) {
		// Only the code is required; a null description is stored as given.
		Intrinsics.checkNotNullParameter(code, "code");
		this.code = code;
		this.description = description;
		this.price = price;
	}

	public final double getPrice() {
		return this.price;
	}

	public final String getCode() {
		return this.code;
	}

	public final String getDescription() {
		return this.description;
	}

	public final void setCode(String code) {
		Intrinsics.checkNotNullParameter(code, "<set-?>");
		this.code = code;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setPrice(double price) {
		this.price = price;
	}
}
