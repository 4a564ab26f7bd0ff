/*
 * Bundles what is needed to describe one email send: to, cc and bcc address sets, a subject, a
 * source string with a numeric source id, a user id and a send time. Values go in once through the
 * constructor and come out through the getters. No method computes or checks anything beyond the
 * constructor's null checks.
 */
package it.ralrinix.tbk.email;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDateTime;
import java.util.Set;

/**
 * All fields are final and there are no setters, so an instance never changes after construction.
 * Only the reference arguments are null-checked. userId and sourceId are primitives and take any
 * long.
 */
public final class EmailData {
   private final long userId;
   private final Set<String> sendTo;
   private final Set<String> cc;
   private final Set<String> bcc;
   private final String subject;
   private final String source;
   private final long sourceId;
   private final LocalDateTime sendAt;

   /**
    * All six reference checks run before any field is set, so a null argument throws and no
    * instance is made. The sets are kept as the very objects passed in, not as copies.
    */
   public EmailData(long userId, Set<String> sendTo, Set<String> cc, Set<String> bcc, String subject, String source, long sourceId, LocalDateTime sendAt) {
      Intrinsics.checkNotNullParameter(sendTo, "sendTo");
      Intrinsics.checkNotNullParameter(cc, "cc");
      Intrinsics.checkNotNullParameter(bcc, "bcc");
      Intrinsics.checkNotNullParameter(subject, "subject");
      Intrinsics.checkNotNullParameter(source, "source");
      Intrinsics.checkNotNullParameter(sendAt, "sendAt");
      this.userId = userId;
      this.sendTo = sendTo;
      this.cc = cc;
      this.bcc = bcc;
      this.subject = subject;
      this.source = source;
      this.sourceId = sourceId;
      this.sendAt = sendAt;
   }

   /**
    * Returns the stored set itself, so changes its owner makes after construction show here too.
    * getCc and getSendTo work the same way.
    */
   public final Set<String> getBcc() {
      return this.bcc;
   }

   public final Set<String> getCc() {
      return this.cc;
   }

   public final LocalDateTime getSendAt() {
      return this.sendAt;
   }

   public final Set<String> getSendTo() {
      return this.sendTo;
   }

   public final String getSource() {
      return this.source;
   }

   public final long getSourceId() {
      return this.sourceId;
   }

   public final String getSubject() {
      return this.subject;
   }

   public final long getUserId() {
      return this.userId;
   }
}
