package com.misalia.app.swing.document;

import com.misalia.lib.toolkit.swing.ColumnResizeAdapter;

import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

/**
 * Stores a user-resized width and copies it to linked columns in this table and its peers.
 */
class ColumnResizeListener extends ColumnResizeAdapter {
   final DocumentTable owner;

   ColumnResizeListener(DocumentTable owner) {
      this.owner = owner;
   }

   /** A listener of the document tables, whose subclass stores and applies the width itself. */
   ColumnResizeListener() {
      this.owner = null;
   }

   /**
    * Stores and applies the width of a column that the user resized (the document tables' hook):
    * the model index, the column's index and the new width.
    */
   protected void resizeColumn(int modelColumnIndex, int columnIndex, int width) {
   }

   protected void onColumnResized(int column, int oldWidth, int newWidth) {
      if (this.owner == null) {
         resizeColumn(column, column, newWidth);
         return;
      }
      // Skipped while linked widths are being applied, which stops the copy from firing again for
      // each linked column.
      if (this.owner.tableModel != null) {
         // A row title table of a document table panel: the width is remembered by model index and
         // set on that column alone.
         this.owner.columnWidths.putRowTitleWidth(column, newWidth, this.owner.getCachedFontMetrics());
         this.owner.getColumnModel().getColumn(this.owner.convertColumnIndexToView(column)).setPreferredWidth(newWidth);
         return;
      }
      if (!this.owner.resizing) {
         int columnId = this.owner.dataModel.getColumnId(column);
         // Column is a model index. The width is saved in font-relative form.
         this.owner.widthCache.storeRowTitleWidth(columnId, newWidth, this.owner.getCachedFontMetrics());
         TableColumn tableColumn = this.owner.getColumnModel().getColumn(this.owner.convertColumnIndexToView(column));
         tableColumn.setPreferredWidth(newWidth);
         // Linked columns are set later, after the current resize event completes.
         SwingUtilities.invokeLater(new ColumnResizeTask(this, column, tableColumn, newWidth));
      }
   }
}
