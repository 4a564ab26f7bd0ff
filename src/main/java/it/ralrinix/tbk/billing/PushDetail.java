/*
 * A mutable record of one push charge: a timestamp, an optional description and a price. The date
 * must not be null, either at construction or through setDate.
 */
package it.ralrinix.tbk.billing;

import kotlin.jvm.internal.Intrinsics;

import java.sql.Timestamp;

public final class PushDetail {

	private double price;
	private String description;
	private Timestamp date;

	public PushDetail(Timestamp date, String description, double price) {
		// A java.sql.Timestamp is required here; description may be null, and price is a primitive
		// double.
		Intrinsics.checkNotNullParameter(date, "date");
		this.date = date;
		this.description = description;
		this.price = price;
	}

	public final Timestamp getDate() {
		return this.date;
	}

	public final String getDescription() {
		return this.description;
	}

	public final double getPrice() {
		return this.price;
	}

	public final void setDate(Timestamp date) {
		Intrinsics.checkNotNullParameter(date, "<set-?>");
		this.date = date;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setPrice(double price) {
		this.price = price;
	}
}
