/*
 * Gives every AlwaysFalseKey instance one shared identity: equals is true for any other
 * AlwaysFalseKey, and hashCode is the hash of the AlwaysFalseLambda singleton.
 */
package app.auth;

import kotlin.jvm.internal.Intrinsics;

public final class AlwaysFalseKey {
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AlwaysFalseKey)) {
            return false;
        }
        return Intrinsics.areEqual(AlwaysFalseLambda.INSTANCE, AlwaysFalseLambda.INSTANCE);
    }

    @Override
    public final int hashCode() {
        return AlwaysFalseLambda.INSTANCE.hashCode();
    }
}
