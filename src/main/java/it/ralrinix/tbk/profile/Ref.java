/*
 * Pairs an int company id with a name that can't be set to null: Kotlin's
 * Intrinsics.checkNotNullParameter, called in the constructor and in setName, throws on null and
 * reports the parameter name.
 */
package it.ralrinix.tbk.profile;

import kotlin.jvm.internal.Intrinsics;

public final class Ref {
    private int companyId;
    private String name;

    public Ref(int companyId, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.companyId = companyId;
        this.name = name;
    }

    public final int getCompanyId() {
        return this.companyId;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }
}
