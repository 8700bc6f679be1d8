package com.misalia.app.swing.document;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mirrors the selection of one document table into the table linked beside it after mouse clicks
 * and drags, as {@link RowSelectionSync} does.
 */
final class LinkedTableMouseHandler extends MouseAdapter {
   private final RowSelectionSync sync;

   LinkedTableMouseHandler(DocumentTable2 source, DocumentTable2 target) {
      this.sync = new RowSelectionSync(source, target);
   }

   @Override
   public void mouseDragged(MouseEvent event) {
      this.sync.mouseDragged(event);
   }

   @Override
   public void mouseClicked(MouseEvent event) {
      this.sync.mouseClicked(event);
   }
}
