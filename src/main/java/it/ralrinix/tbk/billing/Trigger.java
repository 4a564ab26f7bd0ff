/*
 * A mutable billing line for a trigger: its code, its description, a quantity and a total price.
 * Both strings are checked for null in the constructor and in their setters.
 */
package it.ralrinix.tbk.billing;

import kotlin.jvm.internal.Intrinsics;

public final class Trigger {

	/**
	 * Stored exactly as passed; nothing here derives it from quantity or checks that the two
	 * agree.
	 */
	private double priceTotal;
	private String codeTrigger;
	private String description;
	private int quantity;

	public Trigger(String codeTrigger, String description, int quantity, double priceTotal) {
		// Both codeTrigger and description are mandatory; either one being null stops construction
		// before any field is set.
		Intrinsics.checkNotNullParameter(codeTrigger, "codeTrigger");
		Intrinsics.checkNotNullParameter(description, "description");
		this.codeTrigger = codeTrigger;
		this.description = description;
		this.quantity = quantity;
		this.priceTotal = priceTotal;
	}

	public final String getCodeTrigger() {
		return this.codeTrigger;
	}

	public final String getDescription() {
		return this.description;
	}

	public final double getPriceTotal() {
		return this.priceTotal;
	}

	public final int getQuantity() {
		return this.quantity;
	}

	public final void setCodeTrigger(String codeTrigger) {
		Intrinsics.checkNotNullParameter(codeTrigger, "<set-?>");
		this.codeTrigger = codeTrigger;
	}

	public final void setDescription(String description) {
		Intrinsics.checkNotNullParameter(description, "<set-?>");
		this.description = description;
	}

	public final void setPriceTotal(double priceTotal) {
		this.priceTotal = priceTotal;
	}

	public final void setQuantity(int quantity) {
		this.quantity = quantity;
	}
}
