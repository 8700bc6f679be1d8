package com.misalia.app.swing.document;

import javax.swing.JTable;

/**
 * Paints the visible area right away once queued events have run.
 */
class RepaintTask implements Runnable {
   final JTable table;

   RepaintTask(DocumentTable table) {
      this.table = table;
   }

   /** After a cell editor of a document table panel stopped: paints the table it edited. */
   RepaintTask(CellEditingListener listener, JTable table) {
      this.table = table;
   }

   @Override
   public void run() {
      this.table.paintImmediately(this.table.getVisibleRect());
   }
}
