/*
 * Carries one freight search as plain fields: origin and destination at country, area, region and
 * prov level, a weight class and a pickup day offset as ints, four reminder strings and a selected
 * id. Every field except selectedId is final and set once by the constructor, so a built instance
 * keeps its route, weight, date and reminder values for its whole life. Instances of this type are
 * the values NoopCriteriaCollector accepts from a flow.
 */
package app.freight;

import kotlin.jvm.internal.Intrinsics;

public final class FreightSearchCriteria {
    public final String fromCountry;
    public final String toCountry;
    public final String fromArea;
    public final String toArea;
    public final String fromRegion;
    public final String toRegion;
    public final String fromProv;
    public final String toProv;
    public final int weightClass;
    public final int pickupDayOffset;
    public final String reminderFrom;
    public final String reminderTo;
    public final String reminderWeight;
    public final String reminderDate;
    /**
     * The only non-final field: it may be null, the constructor does not check it, and any holder
     * of the object can reassign it later.
     */
    public Integer selectedId;
    /**
     * Every string argument is null-checked before any field is set. A null one throws and no
     * object is built, while empty strings pass. weightClass (a weight class key) and
     * pickupDayOffset (a pickup day offset key) are stored as given, with no check on their values.
     */
    public FreightSearchCriteria(String fromCountry, String toCountry, String fromArea, String toArea, String fromRegion, String toRegion, String fromProv, String toProv, int weightClass, int pickupDayOffset, String reminderFrom, String reminderTo, String reminderWeight, String reminderDate, Integer selectedId) {
        // Each check puts its parameter name in the exception message, so the first null argument
        // in this order is the one reported and the later checks are not reached.
        Intrinsics.checkNotNullParameter(fromCountry, "fromCountry");
        Intrinsics.checkNotNullParameter(toCountry, "toCountry");
        Intrinsics.checkNotNullParameter(fromArea, "fromArea");
        Intrinsics.checkNotNullParameter(toArea, "toArea");
        Intrinsics.checkNotNullParameter(fromRegion, "fromRegion");
        Intrinsics.checkNotNullParameter(toRegion, "toRegion");
        Intrinsics.checkNotNullParameter(fromProv, "fromProv");
        Intrinsics.checkNotNullParameter(toProv, "toProv");
        Intrinsics.checkNotNullParameter(reminderFrom, "reminderFrom");
        Intrinsics.checkNotNullParameter(reminderTo, "reminderTo");
        Intrinsics.checkNotNullParameter(reminderWeight, "reminderWeight");
        Intrinsics.checkNotNullParameter(reminderDate, "reminderDate");
        this.fromCountry = fromCountry;
        this.toCountry = toCountry;
        this.fromArea = fromArea;
        this.toArea = toArea;
        this.fromRegion = fromRegion;
        this.toRegion = toRegion;
        this.fromProv = fromProv;
        this.toProv = toProv;
        this.weightClass = weightClass;
        this.pickupDayOffset = pickupDayOffset;
        this.reminderFrom = reminderFrom;
        this.reminderTo = reminderTo;
        this.reminderWeight = reminderWeight;
        this.reminderDate = reminderDate;
        this.selectedId = selectedId;
    }

}
