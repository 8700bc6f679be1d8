/*
 * Tests whether a cell id belongs to one ledger and carries given members; a null ledger label
 * matches any ledger, and an empty member tuple matches every cell of it.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.basis.label.Label;

public final class LedgerCellFilter {

   private final Label label;
   private final LabelList memberTuple;


   public LedgerCellFilter(Label ledgerLabel, LabelList memberTuple) {
      this.label = ledgerLabel;
      this.memberTuple = memberTuple;
   }

   public Label getLabel() {
      return this.label;
   }

   public LabelList getMemberTuple() {
      return this.memberTuple;
   }

   /**
    * For each filter entry, the entry's dimension label is looked up in the cell's tuple through
    * resolveAlias, and the label found must be sameAs the filter's label for that entry; the first
    * mismatch returns false.
    */
   public boolean matches(LedgerCellId cellId) {
      if(this.label != null && !this.label.sameAs(cellId.getLabel())) {
         return false;
      } else {
         LabelList tuple = cellId.getMemberTuple();
         int size = this.memberTuple.size();

         for(int i = 0; i < size; ++i) {
            Label dimensionLabel = this.memberTuple.labelAt(i);
            if(!this.memberTuple.labelFor(i).sameAs(tuple.resolveAlias(dimensionLabel))) {
               return false;
            }
         }

         return true;
      }
   }
}
