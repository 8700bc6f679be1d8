package com.misalia.app.swing.document;

/**
 * Runs on the event queue for a RowSelectionSync and copies its source table's selection into the
 * target table.
 */
class SelectionSyncTask implements Runnable {
   final RowSelectionSync owner;

   SelectionSyncTask(RowSelectionSync owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      int selectedColumn = this.owner.source.getSelectedColumn();
      int selectedColumnCount = this.owner.source.getSelectedColumnCount();
      int selectedRow = this.owner.source.getSelectedRow();
      int selectedRowCount = this.owner.source.getSelectedRowCount();
      // Any missing row or column selection clears the target instead.
      if (selectedColumn >= 0 && selectedRow >= 0 && selectedColumnCount != 0 && selectedRowCount != 0) {
         // The selection is copied as one interval that starts at the first selected index and
         // spans the selected count. For example, column 2 with a count of 3 gives 2 to 4. The
         // target must have that many rows and columns, or JTable rejects the interval.
         this.owner.target.setColumnSelectionInterval(selectedColumn, selectedColumn + selectedColumnCount - 1);
         this.owner.target.setRowSelectionInterval(selectedRow, selectedRow + selectedRowCount - 1);
      } else {
         this.owner.target.clearSelection();
      }

   }
}
