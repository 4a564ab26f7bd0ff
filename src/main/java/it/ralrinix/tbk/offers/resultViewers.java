package it.ralrinix.tbk.offers;

import java.time.LocalDateTime;

/**
 * This class shares companyId, name and date with resultCaller but null-checks nothing.
 * So name, date and mode may be null here, while resultCaller's name and date go through that
 * call.
 */
public final class resultViewers {
    private long companyId;

    private LocalDateTime date;

    private String mode;

    private String name;

    public resultViewers(long companyId, String name, LocalDateTime date, String mode) {
        this.companyId = companyId;
        this.name = name;
        this.date = date;
        this.mode = mode;
    }

    public final long getCompanyId() {
        return this.companyId;
    }

    public final LocalDateTime getDate() {
        return this.date;
    }

    public final String getMode() {
        return this.mode;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public final void setDate(LocalDateTime date) {
        this.date = date;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
