/*
 * Mouse listener that copies one table's cell selection to another after a click or drag.
 * DocumentTable.linkTable installs one in each direction.
 */
package com.misalia.app.swing.document;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

final class RowSelectionSync extends MouseAdapter {
   final JTable source;
   final JTable target;

   RowSelectionSync(JTable source, JTable target) {
      this.source = source;
      this.target = target;
   }

   @Override
   public void mouseDragged(MouseEvent event) {
      this.syncSelection();
   }

   @Override
   public void mouseClicked(MouseEvent event) {
      this.syncSelection();
   }

   private void syncSelection() {
      // Deferred so that the source's selection change from this same mouse event is in place
      // before it is copied.
      SwingUtilities.invokeLater(new SelectionSyncTask(this));
   }
}
