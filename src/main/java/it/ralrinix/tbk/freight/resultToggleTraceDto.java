package it.ralrinix.tbk.freight;

import i6.e_2;

/**
 * Status is the only field, and it goes through e_2.s in the constructor and in setStatus.
 */
public final class resultToggleTraceDto {
   private String Status;

   public resultToggleTraceDto(String Status) {
      e_2.s(Status, "Status");
      this.Status = Status;
   }

   public final String getStatus() {
      return this.Status;
   }

   public final void setStatus(String status) {
      e_2.s(status, "<set-?>");
      this.Status = status;
   }
}
