/*
 * Opens links from the header cells of a data table. Each column's link comes from the data model,
 * and the row is ignored.
 */
package com.misalia.app.swing.document;

final class HeaderAutoFitter extends ClickableCellHandler {
   final DocumentTable owner;

   HeaderAutoFitter(DocumentTable owner) {
      super(owner, owner.getTableHeader());
      this.owner = owner;
   }

   @Override
   boolean isLinkCell(int row, int column) {
      return this.owner.dataModel.hasHeaderLink(column);
   }

   @Override
   void openLink(int row, int column) {
      // Passes two keys: the top-left visible cell's key with both row and column, and one with
      // the row only.
      this.owner.dataModel.followHeaderLink(column, this.owner.getVisibleValue(), this.owner.lookupVisibleValue(true, false));
   }
}
