/*
 * A mutable price-list entry with a required code, an optional sub-code, an HTML description and a
 * flag saying whether it has detail. Only the code is guarded against null, both here and in
 * setCode.
 */
package it.ralrinix.tbk.billing;

import kotlin.jvm.internal.Intrinsics;

public final class Pricelist {

	private boolean hasDetail;
	private String code;
	private String descriptionHtml;
	private String subCode;

	public Pricelist(String code, String subCode, String descriptionHtml, boolean hasDetail) {
		// Fails on a null code before anything is stored; subCode and descriptionHtml may be null.
		Intrinsics.checkNotNullParameter(code, "code");
		this.code = code;
		this.subCode = subCode;
		this.descriptionHtml = descriptionHtml;
		this.hasDetail = hasDetail;
	}

	/**
	 * The flag is read through getHasDetail() and not hasDetail(), so a property lookup by name
	 * must use hasDetail.
	 */
	public final boolean getHasDetail() {
		return this.hasDetail;
	}

	public final String getCode() {
		return this.code;
	}

	public final String getDescriptionHtml() {
		return this.descriptionHtml;
	}

	public final String getSubCode() {
		return this.subCode;
	}

	public final void setCode(String code) {
		Intrinsics.checkNotNullParameter(code, "<set-?>");
		this.code = code;
	}

	public final void setDescriptionHtml(String descriptionHtml) {
		this.descriptionHtml = descriptionHtml;
	}

	public final void setHasDetail(boolean hasDetail) {
		this.hasDetail = hasDetail;
	}

	public final void setSubCode(String subCode) {
		this.subCode = subCode;
	}
}
