package com.misalia.app.swing.document;

/**
 * Paints the visible area of a document table right away once queued events have run.
 */
class RefreshTask implements Runnable {
   final DocumentTable2 table;

   RefreshTask(DocumentTable2 table) {
      this.table = table;
   }

   @Override
   public void run() {
      this.table.paintImmediately(this.table.getVisibleRect());
   }
}
