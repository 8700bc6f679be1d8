package com.misalia.app.swing.document;

import javax.swing.JComponent;

/**
 * Follows the link of a column title of a document table when it is clicked, as {@link
 * HeaderAutoFitter} does for a DocumentTable.
 */
final class HeaderClickHandler extends ClickableCellHandler {
   final DocumentTable2 owner;

   HeaderClickHandler(DocumentTable2 owner) {
      super(owner, owner.getTableHeader());
      this.owner = owner;
   }

   void install(JComponent comp) {
      installOn(comp);
   }

   @Override
   boolean isLinkCell(int row, int column) {
      // Header links depend on the column only.
      return this.owner.document.hasHeaderLink(column);
   }

   @Override
   void openLink(int row, int column) {
      // Passes the top left visible cell and the visible row alone.
      this.owner.document.followHeaderLink(column, this.owner.getViewportCell(), this.owner.findViewportCell(true, false));
   }
}
