/*
 * Listens to ledger events and reacts only to ledgerUpdated, by firing a change on the owner;
 * entry and batch events are ignored.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.app.common.localledger.LedgerAction;
import com.misalia.app.common.localledger.LedgerListener;
import com.misalia.basis.model.value.Key;

class FormLedgerListener implements LedgerListener {
   final DocumentFormModel owner;

   FormLedgerListener(DocumentFormModel DocumentFormModel) {
      this.owner = DocumentFormModel;
   }

   public void entryChanged(
         LedgerAction action, Key key, DimensionValue dimension) {
   }

   public void batchStarted() {
   }

   public void batchFinished() {
   }

   public void ledgerUpdated() {
      // While the owner is busy no change is fired, so updates made during that time do not
      // refresh views.
      if (owner.isBusy()) return;
      // Refreshes the model.
      owner.fireChanged();
   }
}
