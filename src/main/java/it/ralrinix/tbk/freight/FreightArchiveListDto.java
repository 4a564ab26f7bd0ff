/*
 * Mirrors FreightArchiveList field for field, with the same getter and setter names, so values can
 * be copied between the two one accessor at a time. Nothing here converts to or from that type.
 * The class only stores and returns what it is given.
 */
package it.ralrinix.tbk.freight;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDateTime;

/**
 * Holds the same fields and applies the same null checks as FreightArchiveList. Only freight and
 * source are checked, so viewDate, accordDate and the flags may all be null.
 */
public final class FreightArchiveListDto {
   /**
    * Stays non-null, because the constructor and setFreight both throw on null before assigning.
    */
   private FreightDetail freight;
   private LocalDateTime viewDate;
   private LocalDateTime accordDate;
   /**
    * The flags are boxed. Unboxing a null one in a condition throws NullPointerException, so
    * compare with Boolean.TRUE.equals wherever null should count as false.
    */
   private Boolean isTrace;
   private Boolean isFromDetail;
   private Boolean isFromForyou;
   private Boolean isFromPush;
   private Boolean isFromNotification;
   private String source;

   /**
    * freight is checked first and source second, so the exception names the first of the two that
    * is null.
    */
   public FreightArchiveListDto(FreightDetail freight, LocalDateTime viewDate, LocalDateTime accordDate, Boolean isTrace, Boolean isFromDetail, Boolean isFromForyou, Boolean isFromPush, Boolean isFromNotification, String source) {
      Intrinsics.checkNotNullParameter(freight, "freight");
      Intrinsics.checkNotNullParameter(source, "source");
      this.freight = freight;
      this.viewDate = viewDate;
      this.accordDate = accordDate;
      this.isTrace = isTrace;
      this.isFromDetail = isFromDetail;
      this.isFromForyou = isFromForyou;
      this.isFromPush = isFromPush;
      this.isFromNotification = isFromNotification;
      this.source = source;
   }

   public final LocalDateTime getAccordDate() {
      return this.accordDate;
   }

   public final FreightDetail getFreight() {
      return this.freight;
   }

   public final String getSource() {
      return this.source;
   }

   public final LocalDateTime getViewDate() {
      return this.viewDate;
   }

   public final Boolean isFromDetail() {
      return this.isFromDetail;
   }

   public final Boolean isFromForyou() {
      return this.isFromForyou;
   }

   public final Boolean isFromNotification() {
      return this.isFromNotification;
   }

   public final Boolean isFromPush() {
      return this.isFromPush;
   }

   public final Boolean isTrace() {
      return this.isTrace;
   }

   public final void setAccordDate(LocalDateTime accordDate) {
      this.accordDate = accordDate;
   }

   /**
    * A null argument throws before the assignment, so the previous FreightDetail is kept.
    */
   public final void setFreight(FreightDetail freight) {
      Intrinsics.checkNotNullParameter(freight, "<set-?>");
      this.freight = freight;
   }

   public final void setFromDetail(Boolean isFromDetail) {
      this.isFromDetail = isFromDetail;
   }

   public final void setFromForyou(Boolean isFromForyou) {
      this.isFromForyou = isFromForyou;
   }

   public final void setFromNotification(Boolean isFromNotification) {
      this.isFromNotification = isFromNotification;
   }

   public final void setFromPush(Boolean isFromPush) {
      this.isFromPush = isFromPush;
   }

   /**
    * Same rule as setFreight: a null argument throws and the old source stays.
    */
   public final void setSource(String source) {
      Intrinsics.checkNotNullParameter(source, "<set-?>");
      this.source = source;
   }

   public final void setTrace(Boolean isTrace) {
      this.isTrace = isTrace;
   }

   public final void setViewDate(LocalDateTime viewDate) {
      this.viewDate = viewDate;
   }
}
