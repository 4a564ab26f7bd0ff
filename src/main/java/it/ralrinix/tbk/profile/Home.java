/*
 * Holds eight nullable values: four Integer freight counts and the four ref values also found in
 * Features. Values enter only through the positional constructor or the setters, and nothing
 * validates them or ties the counts to one another.
 */
package it.ralrinix.tbk.profile;

public final class Home {
    private Integer freightNearPickup;
    private Integer freightNearDelivery;
    private Integer freightTodoToday;
    private Integer freightAssignedToday;
    /**
     * refRadius is Integer while refLat and refLon are Double, the same split used in Features.
     */
    private Double refLat;
    private Double refLon;
    private Integer refRadius;
    private String refLabel;

    /**
     * The first four arguments are all Integer, so swapping, say, freightNearPickup and
     * freightNearDelivery compiles and goes unnoticed; likewise refLat and refLon are both Double.
     */
    public Home(Integer freightNearPickup, Integer freightNearDelivery, Integer freightTodoToday, Integer freightAssignedToday, Double refLat, Double refLon, Integer refRadius, String refLabel) {
        this.freightNearPickup = freightNearPickup;
        this.freightNearDelivery = freightNearDelivery;
        this.freightTodoToday = freightTodoToday;
        this.freightAssignedToday = freightAssignedToday;
        this.refLat = refLat;
        this.refLon = refLon;
        this.refRadius = refRadius;
        this.refLabel = refLabel;
    }

    /**
     * Getters return boxed Integer and Double, so arithmetic on them, such as
     * getFreightTodoToday() + 1, throws NullPointerException when the count is null.
     */
    public final Integer getFreightAssignedToday() {
        return this.freightAssignedToday;
    }

    public final Integer getFreightNearDelivery() {
        return this.freightNearDelivery;
    }

    public final Integer getFreightNearPickup() {
        return this.freightNearPickup;
    }

    public final Integer getFreightTodoToday() {
        return this.freightTodoToday;
    }

    public final String getRefLabel() {
        return this.refLabel;
    }

    public final Double getRefLat() {
        return this.refLat;
    }

    public final Double getRefLon() {
        return this.refLon;
    }

    public final Integer getRefRadius() {
        return this.refRadius;
    }

    /**
     * Each setter overwrites one field and accepts null.
     */
    public final void setFreightAssignedToday(Integer freightAssignedToday) {
        this.freightAssignedToday = freightAssignedToday;
    }

    public final void setFreightNearDelivery(Integer freightNearDelivery) {
        this.freightNearDelivery = freightNearDelivery;
    }

    public final void setFreightNearPickup(Integer freightNearPickup) {
        this.freightNearPickup = freightNearPickup;
    }

    public final void setFreightTodoToday(Integer freightTodoToday) {
        this.freightTodoToday = freightTodoToday;
    }

    public final void setRefLabel(String refLabel) {
        this.refLabel = refLabel;
    }

    public final void setRefLat(Double refLat) {
        this.refLat = refLat;
    }

    public final void setRefLon(Double refLon) {
        this.refLon = refLon;
    }

    public final void setRefRadius(Integer refRadius) {
        this.refRadius = refRadius;
    }
}
