package it.ralrinix.tbk.freight;

import i6.e_2;

/**
 * Status is the only field, and it goes through e_2.s both at construction and in setStatus.
 */
public final class resultToggleTrace {
   private String Status;

   public resultToggleTrace(String Status) {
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
