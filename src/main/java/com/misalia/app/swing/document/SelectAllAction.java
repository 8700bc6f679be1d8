package com.misalia.app.swing.document;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Clears the block of cells spanned by the table's current selection and refits the rows it
 * covers. It is bound to the Delete key.
 */
final class SelectAllAction extends AbstractAction {
   final DocumentTable owner;

   SelectAllAction(DocumentTable owner) {
      this.owner = owner;
   }

   /** Clears every selected cell, then refits the affected rows. */
   @Override
   public final void actionPerformed(ActionEvent event) {
      int minRow = this.owner.getSelectionModel().getMinSelectionIndex();
      int minColumn = this.owner.getColumnModel().getSelectionModel().getMinSelectionIndex();
      // With no row or no column selected, a minimum index is -1 and nothing happens.
      if (minRow >= 0 && minColumn >= 0) {
         int maxRow = this.owner.getSelectionModel().getMaxSelectionIndex();
         int maxColumn = this.owner.getColumnModel().getSelectionModel().getMaxSelectionIndex();

         int row;
         int column;
         // Clears the whole bounding block of the selection. For example, rows 1 to 3 by columns 0
         // to 1 clear six cells.
         for(row = minRow; row <= maxRow; ++row) {
            for(column = minColumn; column <= maxColumn; ++column) {
               this.owner.clearCell(row, column);
            }
         }

         // Each row is fitted once, after all of its cells have been cleared.
         for(row = minRow; row <= maxRow; ++row) {
            this.owner.fitRow(row);
         }

      }
   }
}
