/*
 * Identifies one ledger cell by its ledger label and member tuple, and can be serialized and used
 * as a hash key.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.basis.label.Label;
import java.io.Serializable;

public final class LedgerCellId implements Serializable {

   private final Label label;
   private final LabelList memberTuple;


   public LedgerCellId(Label ledgerLabel, LabelList memberTuple) {
      // Both parts are required, so equals, hashCode and toString can use them without null
      // checks.
      if (ledgerLabel == null) {
         throw new NullPointerException("Must supply local ledger label!!");
      } else if (memberTuple == null) {
         throw new NullPointerException("Must supply member tuple!!");
      } else {
         this.label = ledgerLabel;
         this.memberTuple = memberTuple;
      }
   }

   public Label getLabel() {
      return this.label;
   }

   public LabelList getMemberTuple() {
      return this.memberTuple;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof LedgerCellId)) {
         return false;
      } else {
         LedgerCellId that = (LedgerCellId)other;
         // Labels are compared with sameAs and tuples with equals, and the tuples are only
         // compared once the labels match.
         return !this.label.sameAs(that.label)?false:this.memberTuple.equals(that.memberTuple);
      }
   }

   @Override
   public int hashCode() {
      // Combines both hashes; for example, a label hash of 2 and a tuple hash of 5 give 29*2+5 =
      // 63.
      return 29 * this.label.hashCode() + this.memberTuple.hashCode();
   }

   @Override
   public String toString() {
      return "LedgerCellId [ LedgerLabel:\"" + this.label + "\", MemberTuple:" + this.memberTuple + "]";
   }
}
