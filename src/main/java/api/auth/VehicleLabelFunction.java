/*
 * Wraps a TransportLookups label lookup as a Kotlin one-argument function. invoke hands its
 * argument to getLabel, which picks a name table by kind and maps a code to its label.
 */
package api.auth;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

// kind 0 resolves sub-type (body type) labels, kind 1 vehicle type labels
public final class VehicleLabelFunction extends FunctionReferenceImpl implements Function1 {
    public final int kind;
    public VehicleLabelFunction(int kind, Object target) {
        // Arity 1 matches Function1. The method name and JVM descriptor tell Kotlin's
        // function-reference machinery which TransportLookups getter this object stands for, and
        // any kind other than 1 names the sub-type getter.
        super(1, target, TransportLookups.class,
                kind != 1 ? "getVehicleSubTypeLabel" : "getVehicleTypeLabel",
                kind != 1
                        ? "getVehicleSubTypeLabel(Ljava/lang/String;)Ljava/lang/String;"
                        : "getVehicleTypeLabel(Ljava/lang/String;)Ljava/lang/String;", 0);
        this.kind = kind;
    }

    public final String getLabel(String p0) {
        // Only kind 0 reads bodyTypeNames; every other kind value falls to the default branch and
        // vehicleTypeNames.
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(p0, "p0");
                TransportLookups lookups = (TransportLookups) this.receiver;
                // getClass on the receiver throws NullPointerException if the receiver is null,
                // although the lookup itself reads a static map.
                lookups.getClass();
                Object entry = TransportLookups.bodyTypeNames.get(p0);
                // A code missing from the map yields an empty string instead of null.
                if (entry == null)
                    entry = "";
                return (String) entry;
            }
            default: {
                Intrinsics.checkNotNullParameter(p0, "p0");
                TransportLookups lookups = (TransportLookups) this.receiver;
                lookups.getClass();
                Object entry = TransportLookups.vehicleTypeNames.get(p0);
                if (entry == null)
                    entry = "";
                return (String) entry;
            }

        }
    }

    @Override
    public final Object invoke(Object p0) {
        // Both branches call getLabel, which does its own switch on kind. An argument that is not
        // a String fails the cast with a ClassCastException.
        switch (this.kind) {
            case 0:
                return getLabel((String) p0);
            default:
                return getLabel((String) p0);

        }
    }
}
