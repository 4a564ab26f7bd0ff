/*
 * Holds one record of a company id, a name, a date-time, a long durate and a status. Values are
 * set through the constructor or the setters and returned unchanged by the getters. There is no
 * @SerializedName, so Gson's default mapping would use these field names as the keys.
 */
package it.ralrinix.tbk.offers;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDateTime;

/**
 * name, date and status are null-checked in the constructor and again in their setters. companyId
 * and durate are primitive longs with no such call.
 */
public final class resultCaller {
    private long companyId;

    private LocalDateTime date;

    /**
     * durate has no range check, so zero or negative values are stored as given.
     */
    private long durate;

    private String name;

    private String status;

    public resultCaller(long companyId, String name, LocalDateTime date, long durate, String status) {
        // The checks run for name, then date, then status, so when both name and status are null
        // the exception reports name.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(status, "status");
        this.companyId = companyId;
        this.name = name;
        this.date = date;
        this.durate = durate;
        this.status = status;
    }

    public final long getCompanyId() {
        return this.companyId;
    }

    public final LocalDateTime getDate() {
        return this.date;
    }

    public final long getDurate() {
        return this.durate;
    }

    public final String getName() {
        return this.name;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public final void setDate(LocalDateTime date) {
        Intrinsics.checkNotNullParameter(date, "<set-?>");
        this.date = date;
    }

    public final void setDurate(long durate) {
        this.durate = durate;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setStatus(String status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }
}
