package com.misalia.app.swing.document;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Runs an action of a document table with the table's updates suspended, so the document tells of
 * no change until the action is done; the table is refreshed once afterwards.
 */
final class DelegatingAction extends AbstractAction {
   private final Action delegate;
   final DocumentTable2 owner;

   DelegatingAction(DocumentTable2 owner, Action delegate) {
      this.owner = owner;
      this.delegate = delegate;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      this.owner.suspendUpdates();
      try {
         this.delegate.actionPerformed(event);
      } finally {
         this.owner.resumeUpdates();
      }
   }
}
