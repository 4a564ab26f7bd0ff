package app.auth;

import kotlin.jvm.internal.Intrinsics;

/**
 * Any two instances are equal, and all share one hash code, so equals and hashCode stay
 * consistent.
 */
public final class AlwaysFalseKey {
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AlwaysFalseKey)) {
            return false;
        }
        AlwaysFalseKey alwaysFalseKey = (AlwaysFalseKey) obj;
        alwaysFalseKey.getClass();
        AlwaysFalseLambda alwaysFalseLambda = AlwaysFalseLambda.INSTANCE;
        AlwaysFalseLambda alwaysFalseLambda2 = AlwaysFalseLambda.INSTANCE;
        // Compares the singleton with itself, so this is true whenever obj is an AlwaysFalseKey.
        return Intrinsics.areEqual(alwaysFalseLambda, alwaysFalseLambda2);
    }

    @Override
    public final int hashCode() {
        AlwaysFalseLambda alwaysFalseLambda = AlwaysFalseLambda.INSTANCE;
        return AlwaysFalseLambda.INSTANCE.hashCode();
    }
}
