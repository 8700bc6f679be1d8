/*
 * Listens to a data table's model and acts only on refresh events, queueing a repaint of the table
 * unless a bulk update has suspended it. Cell, prepare and finish events are ignored.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.events.ChangeSource;
import com.misalia.app.common.events.DataTableListener;
import com.misalia.app.common.schema.types.FieldSpec;
import com.misalia.lib.core.values.ValueState;

final class ModelChangeListener implements DataTableListener {
   final DocumentTable owner;

   ModelChangeListener(DocumentTable owner) {
      this.owner = owner;
   }

   public void onCellChanged(ChangeSource source, ValueState value, FieldSpec field) {
   }

   public void onPrepare() {
   }

   public void onFinish() {
   }

   public void onRefresh() {
      // During a BusyActionWrapper action this is skipped; endUpdate repaints afterwards.
      if (!this.owner.suspended) {
         this.owner.repaintLater();
      }

   }
}
