/*
 * Holds the same freight data as Freight, field for field up to dateRefresh, in plain fields with
 * no JSON mapping. The constructor and setters apply one null rule per field. The seven fields
 * checked at construction are checked again in their setters, so they stay non-null, and the
 * remaining fields accept null. Copying between Freight and this class must pair getLength with
 * setLenght and getLenght with setLength, because the names differ there.
 */
package it.ralrinix.tbk.freight;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDateTime;

/**
 * Holds the fields of Freight up to dateRefresh, without vehicleRequestedType, cost or any Gson
 * annotation. The length value is held in lenght, read with getLenght and written with setLenght.
 */
public final class FreightDto {
   /**
    * Plain int, stored without any range check.
    */
   private int freightId;
   private String pickupAddress;
   /**
    * Coordinates take any double, including NaN, with no range check.
    */
   private double pickupLat;
   private double pickupLon;
   /**
    * Required: checked in both the constructor and setPickupDate.
    */
   private LocalDateTime pickupDate;
   private String deliveryAddress;
   private double deliveryLat;
   private double deliveryLon;
   /**
    * Optional: null passes both the constructor and setDeliveryDate.
    */
   private LocalDateTime deliveryDate;
   private double weight;
   /**
    * Holds the load length as a plain double, so it always has a number and can never be null.
    */
   private double lenght;
   /**
    * Boxed, so it can hold null where weight and lenght cannot.
    */
   private Double volume;
   private String type;
   private String notesPublic;
   private String displayStyle;
   /**
    * Named with an "is" prefix, so the accessors are isFree() and setFree(). isViewed follows the
    * same pattern.
    */
   private boolean isFree;
   private boolean isViewed;
   private LocalDateTime dateInsert;
   /**
    * Optional like deliveryDate, and null is accepted by setDateRefresh.
    */
   private LocalDateTime dateRefresh;

   /**
    * Seven reference arguments are null-checked under their names. deliveryDate, dateRefresh and
    * volume are not checked and may be null. The primitive coordinates, weight and lenght take any
    * double with no range check.
    */
   public FreightDto(int freightId, String pickupAddress, double pickupLat, double pickupLon, LocalDateTime pickupDate, String deliveryAddress, double deliveryLat, double deliveryLon, LocalDateTime deliveryDate, double weight, double lenght, Double volume, String type, String notesPublic, String displayStyle, boolean isFree, boolean isViewed, LocalDateTime dateInsert, LocalDateTime dateRefresh) {
      // Checks run in parameter order before any field is set, so the first null throws and
      // nothing is assigned.
      Intrinsics.checkNotNullParameter(pickupAddress, "pickupAddress");
      Intrinsics.checkNotNullParameter(pickupDate, "pickupDate");
      Intrinsics.checkNotNullParameter(deliveryAddress, "deliveryAddress");
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(notesPublic, "notesPublic");
      Intrinsics.checkNotNullParameter(displayStyle, "displayStyle");
      Intrinsics.checkNotNullParameter(dateInsert, "dateInsert");
      // Arguments are stored as passed, with no conversion or default values.
      this.freightId = freightId;
      this.pickupAddress = pickupAddress;
      this.pickupLat = pickupLat;
      this.pickupLon = pickupLon;
      this.pickupDate = pickupDate;
      this.deliveryAddress = deliveryAddress;
      this.deliveryLat = deliveryLat;
      this.deliveryLon = deliveryLon;
      this.deliveryDate = deliveryDate;
      this.weight = weight;
      this.lenght = lenght;
      this.volume = volume;
      this.type = type;
      this.notesPublic = notesPublic;
      this.displayStyle = displayStyle;
      this.isFree = isFree;
      this.isViewed = isViewed;
      this.dateInsert = dateInsert;
      this.dateRefresh = dateRefresh;
   }

   public final LocalDateTime getDateInsert() {
      return this.dateInsert;
   }

   public final LocalDateTime getDateRefresh() {
      return this.dateRefresh;
   }

   public final String getDeliveryAddress() {
      return this.deliveryAddress;
   }

   /**
    * Returns null when no delivery date was given.
    */
   public final LocalDateTime getDeliveryDate() {
      return this.deliveryDate;
   }

   public final double getDeliveryLat() {
      return this.deliveryLat;
   }

   public final double getDeliveryLon() {
      return this.deliveryLon;
   }

   public final String getDisplayStyle() {
      return this.displayStyle;
   }

   public final int getFreightId() {
      return this.freightId;
   }

   public final double getLenght() {
      return this.lenght;
   }

   public final String getNotesPublic() {
      return this.notesPublic;
   }

   public final String getPickupAddress() {
      return this.pickupAddress;
   }

   public final LocalDateTime getPickupDate() {
      return this.pickupDate;
   }

   public final double getPickupLat() {
      return this.pickupLat;
   }

   public final double getPickupLon() {
      return this.pickupLon;
   }

   public final String getType() {
      return this.type;
   }

   /**
    * May return null, and unboxing the result into a double then throws NullPointerException.
    */
   public final Double getVolume() {
      return this.volume;
   }

   public final double getWeight() {
      return this.weight;
   }

   public final boolean isFree() {
      return this.isFree;
   }

   public final boolean isViewed() {
      return this.isViewed;
   }

   public final void setDateInsert(LocalDateTime dateInsert) {
      // Setters for fields that the constructor checks null-check the value with the label
      // "<set-?>". Setters for the other fields store null unchanged.
      Intrinsics.checkNotNullParameter(dateInsert, "<set-?>");
      this.dateInsert = dateInsert;
   }

   public final void setDateRefresh(LocalDateTime dateRefresh) {
      this.dateRefresh = dateRefresh;
   }

   public final void setDeliveryAddress(String deliveryAddress) {
      Intrinsics.checkNotNullParameter(deliveryAddress, "<set-?>");
      this.deliveryAddress = deliveryAddress;
   }

   public final void setDeliveryDate(LocalDateTime deliveryDate) {
      this.deliveryDate = deliveryDate;
   }

   public final void setDeliveryLat(double deliveryLat) {
      this.deliveryLat = deliveryLat;
   }

   public final void setDeliveryLon(double deliveryLon) {
      this.deliveryLon = deliveryLon;
   }

   public final void setDisplayStyle(String displayStyle) {
      Intrinsics.checkNotNullParameter(displayStyle, "<set-?>");
      this.displayStyle = displayStyle;
   }

   public final void setFree(boolean isFree) {
      this.isFree = isFree;
   }

   public final void setFreightId(int freightId) {
      this.freightId = freightId;
   }

   /**
    * No check is made, so a negative, zero or NaN length is stored.
    */
   public final void setLenght(double lenght) {
      this.lenght = lenght;
   }

   public final void setNotesPublic(String notesPublic) {
      Intrinsics.checkNotNullParameter(notesPublic, "<set-?>");
      this.notesPublic = notesPublic;
   }

   public final void setPickupAddress(String pickupAddress) {
      Intrinsics.checkNotNullParameter(pickupAddress, "<set-?>");
      this.pickupAddress = pickupAddress;
   }

   public final void setPickupDate(LocalDateTime pickupDate) {
      Intrinsics.checkNotNullParameter(pickupDate, "<set-?>");
      this.pickupDate = pickupDate;
   }

   public final void setPickupLat(double pickupLat) {
      this.pickupLat = pickupLat;
   }

   public final void setPickupLon(double pickupLon) {
      this.pickupLon = pickupLon;
   }

   public final void setType(String type) {
      Intrinsics.checkNotNullParameter(type, "<set-?>");
      this.type = type;
   }

   public final void setViewed(boolean isViewed) {
      this.isViewed = isViewed;
   }

   /**
    * Passing null clears the volume.
    */
   public final void setVolume(Double volume) {
      this.volume = volume;
   }

   public final void setWeight(double weight) {
      this.weight = weight;
   }
}
