/*
 * A mutable record pairing a user id with a selected flag and a free-text description, with no
 * null checks on any field.
 */
package it.ralrinix.tbk.billing;

public final class LinkedAccount {

	private String description;
	private boolean isSelected;
	private long idUser;

	public LinkedAccount(long idUser, boolean isSelected, String description) {
		this.idUser = idUser;
		this.isSelected = isSelected;
		this.description = description;
	}

	public final String getDescription() {
		return this.description;
	}

	public final long getIdUser() {
		return this.idUser;
	}

	/**
	 * The accessor keeps the field's "is" prefix, so callers use isSelected() and setSelected()
	 * rather than getIsSelected().
	 */
	public final boolean isSelected() {
		return this.isSelected;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setIdUser(long idUser) {
		this.idUser = idUser;
	}

	public final void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
