/*
 * Tells ClickableCellHandler which body cells of a document table are links and opens them. A cell
 * counts as a link only when its value is a DisplayableValue that reports isLink.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.data.DisplayableValue;

final class CellAutoFitter extends ClickableCellHandler {
   final DocumentTable owner;

   CellAutoFitter(DocumentTable owner) {
      super(owner);
      this.owner = owner;
   }

   @Override
   boolean isLinkCell(int row, int column) {
      Object value = this.owner.getValueAt(row, column);
      if (value == null) {
         return false;
      } else {
         // Null values and values of any other type are never links.
         return !(value instanceof DisplayableValue) ? false : ((DisplayableValue)value).isLink();
      }
   }

   @Override
   void openLink(int row, int column) {
      // The column comes before the row here. The key of the top-left visible cell is passed
      // along, and the last argument is left null.
      this.owner.dataModel.followCellLink(column, row, this.owner.getVisibleValue(), null);
   }
}
