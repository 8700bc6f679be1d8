/*
 * Copies a resized column's new width to the columns linked to it, in the resizing table and in
 * both of its paired tables. The resize listener queues it on the event thread once the resize
 * event has finished. It reads the linked model columns from the owner's data model and sets the
 * width on each column that the table shows. The shared resizing flag is held on all three tables
 * while it runs.
 */
package com.misalia.app.swing.document;

import com.misalia.basis.util.text.Strings;

import java.util.List;

import javax.swing.table.TableColumn;

class ColumnResizeTask implements Runnable {
   final int columnIndex;
   final TableColumn tableColumn;
   final int newWidth;
   final ColumnResizeListener listener;

   ColumnResizeTask(ColumnResizeListener listener, int columnIndex, TableColumn tableColumn, int newWidth) {
      this.listener = listener;
      this.columnIndex = columnIndex;
      this.tableColumn = tableColumn;
      this.newWidth = newWidth;
   }

   @Override
   public void run() {
      // Setting the flag on every table first makes their resize listeners skip these width
      // changes, so none of them is stored or copied again.
      this.setResizing(true);

      try {
         List linkedColumns = this.listener.owner.dataModel.getLinkedColumns(this.columnIndex);
         this.applyWidths(this.listener.owner, linkedColumns);
         if (this.listener.owner.pairedTable != null) {
            this.applyWidths(this.listener.owner.pairedTable, linkedColumns);
         }

         if (this.listener.owner.pairedSource != null) {
            this.applyWidths(this.listener.owner.pairedSource, linkedColumns);
         }
      } finally {
         this.setResizing(false);
      }

   }

   private void setResizing(boolean resizing) {
      this.listener.owner.resizing = resizing;
      if (this.listener.owner.pairedTable != null) {
         this.listener.owner.pairedTable.resizing = resizing;
      }

      if (this.listener.owner.pairedSource != null) {
         this.listener.owner.pairedSource.resizing = resizing;
      }

   }

   /**
    * Columns are model indexes. The dragged column itself is left as is, as judged by
    * Strings.isDifferent.
    */
   private void applyWidths(DocumentTable table, List<Integer> columns) {
      for (Integer modelColumn : columns) {
         int viewColumn = table.convertColumnIndexToView(modelColumn);
         // A linked model column that this table does not show converts to a negative index and is
         // skipped before getColumn.
         if (viewColumn < 0) {
            continue;
         }
         TableColumn column = table.getColumnModel().getColumn(viewColumn);
         if (Strings.isDifferent(this.tableColumn, column)) {
            column.setPreferredWidth(this.newWidth);
         }
      }

   }
}
