/*
 * Holds one notice: its own id and type, the object it is about (type, id and description), an
 * optional callTime, the company involved (id and description) and a timestamp. Every field has a
 * getter and setter, and the setters for the four Strings and date repeat the constructor's null
 * checks, so through these methods those fields stay non-null for the object's whole life.
 */
package it.ralrinix.tbk.other;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDateTime;

/**
 * The four String parameters and date are null-checked. callTime is the one reference field
 * left unchecked, in both the constructor and setCallTime, so it may be null.
 */
public final class Notice {
    private long noticeId;
    private String type;
    private String objectType;
    /**
     * This is a primitive long, so unlike History's boxed objectId it can never be null.
     */
    private long objectId;
    private String objectDescription;
    /**
     * Boxed so it can be null; a caller that unboxes getCallTime() into a long without checking
     * throws NullPointerException when no call time was given.
     */
    private Long callTime;
    /**
     * companyId and noticeId are primitives with no range check, so zero or negative ids are
     * stored as given.
     */
    private long companyId;
    private String companyDescription;
    private LocalDateTime date;

    public Notice(final long noticeId, final String type, final String objectType,
            final long objectId, final String objectDescription, final Long callTime,
            final long companyId, final String companyDescription, final LocalDateTime date) {
        // The checks run in parameter order, before any field is assigned, so if several arguments
        // are null the exception names the first one, for example type before date.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(objectType, "objectType");
        Intrinsics.checkNotNullParameter(objectDescription, "objectDescription");
        Intrinsics.checkNotNullParameter(companyDescription, "companyDescription");
        Intrinsics.checkNotNullParameter(date, "date");
        this.noticeId = noticeId;
        this.type = type;
        this.objectType = objectType;
        this.objectId = objectId;
        this.objectDescription = objectDescription;
        this.callTime = callTime;
        this.companyId = companyId;
        this.companyDescription = companyDescription;
        this.date = date;
    }

    public final Long getCallTime() {
        return callTime;
    }

    public final String getCompanyDescription() {
        return companyDescription;
    }

    public final long getCompanyId() {
        return companyId;
    }

    public final LocalDateTime getDate() {
        return date;
    }

    public final long getNoticeId() {
        return noticeId;
    }

    public final String getObjectDescription() {
        return objectDescription;
    }

    public final long getObjectId() {
        return objectId;
    }

    public final String getObjectType() {
        return objectType;
    }

    public final String getType() {
        return type;
    }

    /**
     * Among the reference-field setters, this is the only one that does no check, which matches
     * the constructor letting callTime be null.
     */
    public final void setCallTime(Long callTime) {
        this.callTime = callTime;
    }

    public final void setCompanyDescription(String companyDescription) {
        Intrinsics.checkNotNullParameter(companyDescription, "<set-?>");
        this.companyDescription = companyDescription;
    }

    public final void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public final void setDate(LocalDateTime date) {
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.date = date;
    }

    public final void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
    }

    public final void setObjectDescription(String objectDescription) {
        Intrinsics.checkNotNullParameter(objectDescription, "<set-?>");
        this.objectDescription = objectDescription;
    }

    public final void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public final void setObjectType(String objectType) {
        Intrinsics.checkNotNullParameter(objectType, "<set-?>");
        this.objectType = objectType;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }
}
