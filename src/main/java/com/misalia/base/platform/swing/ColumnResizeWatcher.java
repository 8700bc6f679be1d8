package com.misalia.base.platform.swing;

import com.misalia.lib.toolkit.swing.ColumnResizeAdapter;

/**
 * A {@link ColumnResizeAdapter} of the document tables: tells a subclass when the user drags a
 * column to a new width.
 */
public abstract class ColumnResizeWatcher extends ColumnResizeAdapter {

   protected ColumnResizeWatcher() {
   }

   @Override
   protected void onColumnResized(int column, int oldWidth, int newWidth) {
      this.columnResized(column, oldWidth, newWidth);
   }

   /**
    * Called after the user has resized a column.
    *
    * @param modelIndex the column's model index
    */
   protected abstract void columnResized(int modelIndex, int oldWidth, int newWidth);
}
