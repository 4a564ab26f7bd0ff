/*
 * Holds one freight record: pickup and delivery addresses with coordinates and dates, load weight,
 * length and volume, a type, public notes, a display style, free and viewed flags, insert and
 * refresh times, a requested vehicle type and a cost. The Gson annotations fix each field's JSON
 * key, so Gson maps JSON objects onto these fields directly. The constructor and setters let code
 * build or edit a record by hand, and they apply the same null rule to each field. As a result, a
 * field required at construction stays non-null when changed through its setter. FreightDto
 * carries the same data without vehicleRequestedType and cost.
 */
package it.ralrinix.tbk.freight;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDateTime;

import com.google.gson.annotations.SerializedName;

/**
 * Each field carries a Gson annotation whose value is its own field name. Renaming a field does not
 * change that string, so the two must be kept in step by hand.
 */
public final class Freight {
   /**
    * Plain int with no check, so a zero or negative id is accepted as is.
    */
   @SerializedName("freightId")
   private int freightId;
   @SerializedName("pickupAddress")
   private String pickupAddress;
   /**
    * Coordinates are plain doubles. Nothing keeps them in a latitude or longitude range, and NaN
    * or infinity is stored unchanged.
    */
   @SerializedName("pickupLat")
   private double pickupLat;
   @SerializedName("pickupLon")
   private double pickupLon;
   @SerializedName("pickupDate")
   private LocalDateTime pickupDate;
   @SerializedName("deliveryAddress")
   private String deliveryAddress;
   @SerializedName("deliveryLat")
   private double deliveryLat;
   @SerializedName("deliveryLon")
   private double deliveryLon;
   /**
    * May be null. Unlike pickupDate, neither the constructor nor setDeliveryDate checks it.
    */
   @SerializedName("deliveryDate")
   private LocalDateTime deliveryDate;
   @SerializedName("weight")
   private double weight;
   @SerializedName("length")
   private double length;
   /**
    * Boxed, unlike weight and length, so volume can hold null where those two always hold a
    * number.
    */
   @SerializedName("volume")
   private Double volume;
   @SerializedName("type")
   private String type;
   @SerializedName("notesPublic")
   private String notesPublic;
   @SerializedName("displayStyle")
   private String displayStyle;
   /**
    * Because the name starts with "is", the accessors are isFree() and setFree(). isViewed follows
    * the same pattern.
    */
   @SerializedName("isFree")
   private boolean isFree;
   @SerializedName("isViewed")
   private boolean isViewed;
   @SerializedName("dateInsert")
   private LocalDateTime dateInsert;
   /**
    * Optional like deliveryDate: the constructor and setDateRefresh both accept null.
    */
   @SerializedName("dateRefresh")
   private LocalDateTime dateRefresh;
   @SerializedName("vehicleRequestedType")
   private String vehicleRequestedType;
   /**
    * Boxed Double that may be null, both at construction and through setCost.
    */
   @SerializedName("cost")
   private Double cost;

   /**
    * Seven reference arguments are null-checked under their own names. deliveryDate, dateRefresh,
    * vehicleRequestedType, volume and cost do not, and may be null. Coordinates, weight and length
    * take any double with no range check.
    */
   public Freight(int freightId, String pickupAddress, double pickupLat, double pickupLon, LocalDateTime pickupDate, String deliveryAddress, double deliveryLat, double deliveryLon, LocalDateTime deliveryDate, double weight, double length, Double volume, String type, String notesPublic, String displayStyle, boolean isFree, boolean isViewed, LocalDateTime dateInsert, LocalDateTime dateRefresh, String vehicleRequestedType, Double cost) {
      // Checks run in parameter order before any field is set, so the first null argument throws
      // and no half-filled instance is returned.
      Intrinsics.checkNotNullParameter(pickupAddress, "pickupAddress");
      Intrinsics.checkNotNullParameter(pickupDate, "pickupDate");
      Intrinsics.checkNotNullParameter(deliveryAddress, "deliveryAddress");
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(notesPublic, "notesPublic");
      Intrinsics.checkNotNullParameter(displayStyle, "displayStyle");
      Intrinsics.checkNotNullParameter(dateInsert, "dateInsert");
      // Values are stored exactly as passed. The strings and LocalDateTime values are immutable,
      // so sharing them with the caller cannot change this record.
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
      this.length = length;
      this.volume = volume;
      this.type = type;
      this.notesPublic = notesPublic;
      this.displayStyle = displayStyle;
      this.isFree = isFree;
      this.isViewed = isViewed;
      this.dateInsert = dateInsert;
      this.dateRefresh = dateRefresh;
      this.vehicleRequestedType = vehicleRequestedType;
      this.cost = cost;
   }

   /**
    * May return null, and unboxing the result straight into a double then throws
    * NullPointerException. getVolume behaves the same way.
    */
   public final Double getCost() {
      return this.cost;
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
    * Returns null when no delivery date was set, so callers must check it before comparing or
    * formatting it.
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

   public final double getLength() {
      return this.length;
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

   public final String getVehicleRequestedType() {
      return this.vehicleRequestedType;
   }

   public final Double getVolume() {
      return this.volume;
   }

   public final double getWeight() {
      return this.weight;
   }

   /**
    * Reads the field isFree. Only the setter drops the "is" prefix, giving the pair isFree() and
    * setFree().
    */
   public final boolean isFree() {
      return this.isFree;
   }

   public final boolean isViewed() {
      return this.isViewed;
   }

   /**
    * Storing null clears the cost, and no check is made.
    */
   public final void setCost(Double cost) {
      this.cost = cost;
   }

   public final void setDateInsert(LocalDateTime dateInsert) {
      // Setters for fields checked in the constructor also null-check the value, labelled
      // "<set-?>" rather than the field name. The other setters store whatever they receive,
      // including null.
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

   public final void setLength(double length) {
      this.length = length;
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

   public final void setVehicleRequestedType(String vehicleRequestedType) {
      this.vehicleRequestedType = vehicleRequestedType;
   }

   public final void setViewed(boolean isViewed) {
      this.isViewed = isViewed;
   }

   public final void setVolume(Double volume) {
      this.volume = volume;
   }

   public final void setWeight(double weight) {
      this.weight = weight;
   }
}
