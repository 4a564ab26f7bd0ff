/*
 * Holds one privacy text of a given type: its HTML body, a version label and a version date, plus
 * accept and decline flags. Each field is read and replaced on its own through getters and
 * setters, and no step ties a change of version to resetting the flags.
 */
package it.ralrinix.tbk.other;

import kotlin.jvm.internal.Intrinsics;

import java.sql.Date;

/**
 * The four reference fields are null-checked in the constructor and setters. The accepted
 * and declined flags are separate booleans, and nothing here stops them from both being true or
 * both false.
 */
public final class Privacy {
    private String type;
    private String bodyHtml;
    private String version;
    /**
     * java.sql.Date is mutable, and getVersionDate returns this same instance, so calling setTime
     * on the returned value changes the stored date as well.
     */
    private Date versionDate;
    /**
     * The getters for the two flags keep the "is" prefix (isAccepted, isDeclined) while the
     * setters drop it (setAccepted, setDeclined), the usual bean pairing for boolean properties.
     */
    private boolean isAccepted;
    private boolean isDeclined;

    public Privacy(final String type, final String bodyHtml, final String version,
            final Date versionDate, final boolean isAccepted, final boolean isDeclined) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(bodyHtml, "bodyHtml");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(versionDate, "versionDate");
        this.type = type;
        this.bodyHtml = bodyHtml;
        this.version = version;
        this.versionDate = versionDate;
        this.isAccepted = isAccepted;
        this.isDeclined = isDeclined;
    }

    public final String getBodyHtml() {
        return bodyHtml;
    }

    public final String getType() {
        return type;
    }

    public final String getVersion() {
        return version;
    }

    public final Date getVersionDate() {
        return versionDate;
    }

    public final boolean isAccepted() {
        return isAccepted;
    }

    public final boolean isDeclined() {
        return isDeclined;
    }

    /**
     * Setting one flag does not clear the other; to record a switch from declined to accepted,
     * call both setAccepted(true) and setDeclined(false).
     */
    public final void setAccepted(boolean isAccepted) {
        this.isAccepted = isAccepted;
    }

    public final void setBodyHtml(String bodyHtml) {
        Intrinsics.checkNotNullParameter(bodyHtml, "<set-?>");
        this.bodyHtml = bodyHtml;
    }

    public final void setDeclined(boolean isDeclined) {
        this.isDeclined = isDeclined;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setVersion(String version) {
        Intrinsics.checkNotNullParameter(version, "<set-?>");
        this.version = version;
    }

    public final void setVersionDate(Date versionDate) {
        Intrinsics.checkNotNullParameter(versionDate, "<set-?>");
        this.versionDate = versionDate;
    }
}
