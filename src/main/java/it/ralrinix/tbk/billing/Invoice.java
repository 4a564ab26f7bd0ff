/*
 * A mutable record of one invoice: its date, its number, its total amount and an optional media
 * id, each with a getter and a setter. The date and number setters reject null. The constructor
 * stores its arguments without any checks.
 */
package it.ralrinix.tbk.billing;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDateTime;

public final class Invoice {

	private LocalDateTime date;
	/**
	 * A boxed Long, so unlike the primitive total this may hold null.
	 */
	private Long mediaId;
	private String number;
	private double total;

	public Invoice(LocalDateTime date, String number, double total, Long mediaId) {
		this.date = date;
		this.number = number;
		this.total = total;
		this.mediaId = mediaId;
	}

	public final LocalDateTime getDate() {
		return this.date;
	}

	public final Long getMediaId() {
		return this.mediaId;
	}

	public final String getNumber() {
		return this.number;
	}

	public final double getTotal() {
		return this.total;
	}

	public final void setDate(LocalDateTime date) {
		Intrinsics.checkNotNullParameter(date, "<set-?>");
		this.date = date;
	}

	public final void setMediaId(Long mediaId) {
		this.mediaId = mediaId;
	}

	public final void setNumber(String number) {
		Intrinsics.checkNotNullParameter(number, "<set-?>");
		this.number = number;
	}

	public final void setTotal(double total) {
		this.total = total;
	}
}
