package com.misalia.app.swing.document;

/**
 * Paints the visible area right away once queued events have run.
 */
class RepaintTask implements Runnable {
   final DocumentTable table;

   RepaintTask(DocumentTable table) {
      this.table = table;
   }

   @Override
   public void run() {
      this.table.paintImmediately(this.table.getVisibleRect());
   }
}
