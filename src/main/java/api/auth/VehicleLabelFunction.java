package api.auth;

import i6.e_2;

import q6.l_2;

import r6.g_2;

// kind 0 resolves sub-type (body type) labels, kind 1 vehicle type labels
public final class VehicleLabelFunction extends g_2 implements l_2 {
    public final int kind;
    public VehicleLabelFunction(int kind, Object target) {
        // The name and signature given to super are chosen by kind, so they follow the same kind
        // choice as getLabel.
        super(target,
                kind != 1 ? "getVehicleSubTypeLabel" : "getVehicleTypeLabel",
                kind != 1
                        ? "getVehicleSubTypeLabel(Ljava/lang/String;)Ljava/lang/String;"
                        : "getVehicleTypeLabel(Ljava/lang/String;)Ljava/lang/String;");
        this.kind = kind;
    }

    /**
     * An unknown key yields "" and never null. Kind 0 reads bodyTypeNames, and any other kind
     * reads vehicleTypeNames.
     */
    public final String getLabel(String p0) {
        switch (this.kind) {
            case 0: {
                e_2.s(p0, "p0");
                TransportLookups lookups = (TransportLookups) this.p;
                // Throws on a null target. The maps themselves are static.
                lookups.getClass();
                Object entry = TransportLookups.bodyTypeNames.get(p0);
                if (entry == null)
                    entry = "";
                return (String) entry;
            }
            default: {
                e_2.s(p0, "p0");
                TransportLookups lookups = (TransportLookups) this.p;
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
        switch (this.kind) {
            case 0:
                return getLabel((String) p0);
            default:
                return getLabel((String) p0);

        }
    }
}
