/*
 * Describes one vehicle with a primitive long id, a required type string, and ten optional details
 * ranging from make and model to payload, volume and trace data. type is the only field checked
 * for null, in the constructor and in setType. Every other reference field may be null, and the
 * id, being a primitive long, never is.
 */
package it.ralrinix.tbk.profile;

import kotlin.jvm.internal.Intrinsics;

public final class Vehicle {
    private long vehicleId;
    private String type;
    private String manufacture;
    private String model;
    /**
     * year is a boxed Integer and may be null, which is distinct from 0.
     */
    private Integer year;
    private String registrationPlate;
    private Double payload;
    private Double loadingBed;
    private Double volume;
    private String fittingOut;
    /**
     * isTrace and traceId are separate nullable fields; nothing here keeps them consistent, so
     * traceId can be set while isTrace is false or null.
     */
    private Boolean isTrace;
    private Long traceId;

    /**
     * Arguments are positional: payload, loadingBed and volume are three Doubles in a row, and
     * manufacture and model share the String type with registrationPlate, so a swapped pair
     * compiles and is stored silently.
     */
    public Vehicle(long vehicleId, String type, String manufacture, String model, Integer year, String registrationPlate, Double payload, Double loadingBed, Double volume, String fittingOut, Boolean isTrace, Long traceId) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.vehicleId = vehicleId;
        this.type = type;
        this.manufacture = manufacture;
        this.model = model;
        this.year = year;
        this.registrationPlate = registrationPlate;
        this.payload = payload;
        this.loadingBed = loadingBed;
        this.volume = volume;
        this.fittingOut = fittingOut;
        this.isTrace = isTrace;
        this.traceId = traceId;
    }

    public final String getFittingOut() {
        return this.fittingOut;
    }

    public final Double getLoadingBed() {
        return this.loadingBed;
    }

    public final String getManufacture() {
        return this.manufacture;
    }

    public final String getModel() {
        return this.model;
    }

    public final Double getPayload() {
        return this.payload;
    }

    public final String getRegistrationPlate() {
        return this.registrationPlate;
    }

    public final Long getTraceId() {
        return this.traceId;
    }

    public final String getType() {
        return this.type;
    }

    public final long getVehicleId() {
        return this.vehicleId;
    }

    public final Double getVolume() {
        return this.volume;
    }

    public final Integer getYear() {
        return this.year;
    }

    /**
     * Getter isTrace() and setter setTrace() follow the is/set naming pair; the result is a boxed
     * Boolean, so unboxing a null value throws NullPointerException.
     */
    public final Boolean isTrace() {
        return this.isTrace;
    }

    public final void setFittingOut(String fittingOut) {
        this.fittingOut = fittingOut;
    }

    public final void setLoadingBed(Double loadingBed) {
        this.loadingBed = loadingBed;
    }

    public final void setManufacture(String manufacture) {
        this.manufacture = manufacture;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final void setPayload(Double payload) {
        this.payload = payload;
    }

    public final void setRegistrationPlate(String registrationPlate) {
        this.registrationPlate = registrationPlate;
    }

    public final void setTrace(Boolean isTrace) {
        this.isTrace = isTrace;
    }

    public final void setTraceId(Long traceId) {
        this.traceId = traceId;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public final void setVolume(Double volume) {
        this.volume = volume;
    }

    public final void setYear(Integer year) {
        this.year = year;
    }
}
