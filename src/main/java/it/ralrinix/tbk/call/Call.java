/*
 * A mutable record of one call: its id, an optional object id and object type, a status string, a
 * description, an active flag, and start and end times. No field is checked for null, and nothing
 * ties the fields to each other.
 */
package it.ralrinix.tbk.call;

import java.time.LocalDateTime;

public final class Call {

	private LocalDateTime dateEnd;
	private LocalDateTime dateStart;
	private String description;
	/**
	 * Exposed as isActive() and setActive(); it is kept apart from status, and nothing here keeps
	 * the two consistent.
	 */
	private boolean isActive;
	private long callId;
	/**
	 * A boxed Long, so it may be null; it is read together with objectType, which is also
	 * nullable.
	 */
	private Long objectId;
	private String objectType;
	private String status;

	/**
	 * Arguments follow the field order callId, objectId, objectType, status, description,
	 * isActive, dateStart, dateEnd; the two dates are not checked against each other.
	 */
	public Call(long callId, Long objectId, String objectType, String status, String description, boolean isActive, LocalDateTime dateStart, LocalDateTime dateEnd) {
		this.callId = callId;
		this.objectId = objectId;
		this.objectType = objectType;
		this.status = status;
		this.description = description;
		this.isActive = isActive;
		this.dateStart = dateStart;
		this.dateEnd = dateEnd;
	}

	public final long getCallId() {
		return this.callId;
	}

	public final LocalDateTime getDateEnd() {
		return this.dateEnd;
	}

	public final LocalDateTime getDateStart() {
		return this.dateStart;
	}

	public final String getDescription() {
		return this.description;
	}

	public final Long getObjectId() {
		return this.objectId;
	}

	public final String getObjectType() {
		return this.objectType;
	}

	public final String getStatus() {
		return this.status;
	}

	public final boolean isActive() {
		return this.isActive;
	}

	public final void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public final void setCallId(long callId) {
		this.callId = callId;
	}

	public final void setDateEnd(LocalDateTime dateEnd) {
		this.dateEnd = dateEnd;
	}

	public final void setDateStart(LocalDateTime dateStart) {
		this.dateStart = dateStart;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setObjectId(Long objectId) {
		this.objectId = objectId;
	}

	public final void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public final void setStatus(String status) {
		this.status = status;
	}
}
