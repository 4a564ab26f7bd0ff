/*
 * Holds a required status string together with ten optional values. These are a company name, a
 * freight detail string, a freight pickup date and id, and a trace status, registration plate,
 * pickup and delivery dates and addresses. Nothing is derived: each getter returns its field and
 * each setter overwrites it, so any mix of set and unset optional values can be stored.
 */
package it.ralrinix.tbk.freight;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDateTime;

/**
 * Only status is null-checked, both in the constructor and in setStatus. Every other field,
 * including freightId and all the dates, may be null.
 */
public final class resultTrace {
   /**
    * The one required field. The constructor and setStatus both throw on null before assigning.
    */
   private String status;
   private String companyName;
   /**
    * A plain String here, whereas FreightArchiveList holds a FreightDetail object.
    */
   private String freightDetail;
   private LocalDateTime freightDatePickup;
   /**
    * A boxed Long, so a missing id is null rather than zero. Unlike Freight's int freightId, it
    * also spans the full long range.
    */
   private Long freightId;
   private String traceStatus;
   private String traceRegistrationPlate;
   /**
    * Nothing here compares or orders the trace dates or freightDatePickup, so a delivery date
    * earlier than a pickup date is stored as given.
    */
   private LocalDateTime tracePickupDate;
   private String tracePickupAddress;
   private LocalDateTime traceDeliveryDate;
   private String traceDeliveryAddress;

   /**
    * Only status is checked, and the check comes before any assignment, so a null status throws
    * and nothing is stored.
    */
   public resultTrace(String status, String companyName, String freightDetail, LocalDateTime freightDatePickup, Long freightId, String traceStatus, String traceRegistrationPlate, LocalDateTime tracePickupDate, String tracePickupAddress, LocalDateTime traceDeliveryDate, String traceDeliveryAddress) {
      Intrinsics.checkNotNullParameter(status, "status");
      this.status = status;
      this.companyName = companyName;
      this.freightDetail = freightDetail;
      this.freightDatePickup = freightDatePickup;
      this.freightId = freightId;
      this.traceStatus = traceStatus;
      this.traceRegistrationPlate = traceRegistrationPlate;
      this.tracePickupDate = tracePickupDate;
      this.tracePickupAddress = tracePickupAddress;
      this.traceDeliveryDate = traceDeliveryDate;
      this.traceDeliveryAddress = traceDeliveryAddress;
   }

   public final String getCompanyName() {
      return this.companyName;
   }

   public final LocalDateTime getFreightDatePickup() {
      return this.freightDatePickup;
   }

   public final String getFreightDetail() {
      return this.freightDetail;
   }

   /**
    * May return null, and assigning the result to a long unboxes it and throws
    * NullPointerException.
    */
   public final Long getFreightId() {
      return this.freightId;
   }

   public final String getStatus() {
      return this.status;
   }

   public final String getTraceDeliveryAddress() {
      return this.traceDeliveryAddress;
   }

   public final LocalDateTime getTraceDeliveryDate() {
      return this.traceDeliveryDate;
   }

   public final String getTracePickupAddress() {
      return this.tracePickupAddress;
   }

   public final LocalDateTime getTracePickupDate() {
      return this.tracePickupDate;
   }

   public final String getTraceRegistrationPlate() {
      return this.traceRegistrationPlate;
   }

   public final String getTraceStatus() {
      return this.traceStatus;
   }

   public final void setCompanyName(String companyName) {
      this.companyName = companyName;
   }

   public final void setFreightDatePickup(LocalDateTime freightDatePickup) {
      this.freightDatePickup = freightDatePickup;
   }

   public final void setFreightDetail(String freightDetail) {
      this.freightDetail = freightDetail;
   }

   /**
    * Accepts null, which clears the id.
    */
   public final void setFreightId(Long freightId) {
      this.freightId = freightId;
   }

   /**
    * A null status throws before the assignment, so the old value stays in place.
    */
   public final void setStatus(String status) {
      Intrinsics.checkNotNullParameter(status, "<set-?>");
      this.status = status;
   }

   public final void setTraceDeliveryAddress(String traceDeliveryAddress) {
      this.traceDeliveryAddress = traceDeliveryAddress;
   }

   public final void setTraceDeliveryDate(LocalDateTime traceDeliveryDate) {
      this.traceDeliveryDate = traceDeliveryDate;
   }

   public final void setTracePickupAddress(String tracePickupAddress) {
      this.tracePickupAddress = tracePickupAddress;
   }

   public final void setTracePickupDate(LocalDateTime tracePickupDate) {
      this.tracePickupDate = tracePickupDate;
   }

   public final void setTraceRegistrationPlate(String traceRegistrationPlate) {
      this.traceRegistrationPlate = traceRegistrationPlate;
   }

   public final void setTraceStatus(String traceStatus) {
      this.traceStatus = traceStatus;
   }
}
