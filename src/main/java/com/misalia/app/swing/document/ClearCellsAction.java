/*
 * Walks the rectangle from the lowest to the highest selected row and column, setting each cell's
 * text to empty through the table, then refits each row in that range.
 */
package com.misalia.app.swing.document;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Empties every selected writable cell of a document table, then refits the affected rows.
 */
final class ClearCellsAction extends AbstractAction {
   final DocumentTable2 owner;

   ClearCellsAction(DocumentTable2 owner) {
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      int minRow = this.owner.getSelectionModel().getMinSelectionIndex();
      int minColumn = this.owner.getColumnModel().getSelectionModel().getMinSelectionIndex();
      // Either minimum is -1 when that selection is empty, so there is nothing to clear.
      if (minRow < 0 || minColumn < 0) {
         return;
      }
      int maxRow = this.owner.getSelectionModel().getMaxSelectionIndex();
      int maxColumn = this.owner.getColumnModel().getSelectionModel().getMaxSelectionIndex();
      // The span covers all cells between the extremes, so rows 2 and 5 selected clears rows 2
      // through 5.
      for (int row = minRow; row <= maxRow; ++row) {
         for (int column = minColumn; column <= maxColumn; ++column) {
            this.owner.setCellText(row, column, "");
         }
      }
      // Heights are refit once per row, after every cell is emptied.
      for (int row = minRow; row <= maxRow; ++row) {
         this.owner.refitRowHeight(row);
      }
   }
}
