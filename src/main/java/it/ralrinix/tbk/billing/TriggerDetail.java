/*
 * A mutable record of one trigger charge: a required timestamp, an optional description, a price
 * and an optional promo string. Only the date is guarded against null.
 */
package it.ralrinix.tbk.billing;

import kotlin.jvm.internal.Intrinsics;

import java.sql.Timestamp;

public final class TriggerDetail {

	private double price;
	private String description;
	/**
	 * May be null, as may description; neither the constructor nor the setters check them.
	 */
	private String promo;
	private Timestamp date;

	public TriggerDetail(Timestamp date, String description, double price, String promo) {
		Intrinsics.checkNotNullParameter(date, "date");
		this.date = date;
		this.description = description;
		this.price = price;
		this.promo = promo;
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

	public final String getPromo() {
		return this.promo;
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

	public final void setPromo(String promo) {
		this.promo = promo;
	}
}
