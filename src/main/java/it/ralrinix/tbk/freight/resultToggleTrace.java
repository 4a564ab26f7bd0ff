package it.ralrinix.tbk.freight;

import kotlin.jvm.internal.Intrinsics;

/**
 * Status is the only field, and it is null-checked both at construction and in setStatus.
 */
public final class resultToggleTrace {
   private String Status;

   public resultToggleTrace(String Status) {
      Intrinsics.checkNotNullParameter(Status, "Status");
      this.Status = Status;
   }

   public final String getStatus() {
      return this.Status;
   }

   public final void setStatus(String status) {
      Intrinsics.checkNotNullParameter(status, "<set-?>");
      this.Status = status;
   }
}
