package it.ralrinix.tbk.freight;

import kotlin.jvm.internal.Intrinsics;

/**
 * Status is the only field, and it is null-checked in the constructor and in setStatus.
 */
public final class resultToggleTraceDto {
   private String Status;

   public resultToggleTraceDto(String Status) {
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
