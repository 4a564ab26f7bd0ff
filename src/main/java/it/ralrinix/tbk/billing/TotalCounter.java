/*
 * Wraps one mutable int total with a getter and a setter.
 */
package it.ralrinix.tbk.billing;

public final class TotalCounter {

	private int total;

	public TotalCounter(int total) {
		this.total = total;
	}

	public final int getTotal() {
		return this.total;
	}

	public final void setTotal(int total) {
		this.total = total;
	}
}
