/*
 * Holds one history record: an id, the type and optional id of the object it refers to, two
 * descriptions, an action with a sub-action, and a timestamp. Every field has a plain getter and
 * setter with no rules across fields, so a caller can change any one field after construction and
 * none of the others is adjusted to match.
 */
package it.ralrinix.tbk.other;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDateTime;

/**
 * Only date is null-checked, in the constructor and in setDate. Every other reference
 * field is stored as given and may be null, including the boxed objectId.
 */
public final class History {
    private long historyId;
    private String objectType;
    private Long objectId;
    private String description;
    private String description2;
    private String action;
    private String subAction;
    /**
     * LocalDateTime is immutable, so the reference returned by getDate cannot be used to alter
     * this record's timestamp; only setDate replaces it.
     */
    private LocalDateTime date;

    public History(long historyId, String objectType, Long objectId, String description,
            String description2, String action, String subAction,
            LocalDateTime date) {
        // The check runs before any assignment, so a null date makes the constructor throw and no
        // History object is returned.
        Intrinsics.checkNotNullParameter(date, "date");
        this.historyId = historyId;
        this.objectType = objectType;
        this.objectId = objectId;
        this.description = description;
        this.description2 = description2;
        this.action = action;
        this.subAction = subAction;
        this.date = date;
    }

    public final String getAction() {
        return action;
    }

    public final LocalDateTime getDate() {
        return date;
    }

    public final String getDescription() {
        return description;
    }

    public final String getDescription2() {
        return description2;
    }

    public final long getHistoryId() {
        return historyId;
    }

    public final Long getObjectId() {
        return objectId;
    }

    public final String getObjectType() {
        return objectType;
    }

    public final String getSubAction() {
        return subAction;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final void setDate(LocalDateTime date) {
        // The message here names the parameter "<set-?>" rather than "date", so a failure from
        // this setter reads differently from one raised by the constructor.
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.date = date;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setDescription2(String description2) {
        this.description2 = description2;
    }

    public final void setHistoryId(long historyId) {
        this.historyId = historyId;
    }

    public final void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public final void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public final void setSubAction(String subAction) {
        this.subAction = subAction;
    }
}
