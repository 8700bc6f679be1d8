/*
 * Runs a wrapped Swing action between the table's beginUpdate and endUpdate, so model events stay
 * off and repainting waits while the action runs. The finally block ensures endUpdate runs even
 * when the wrapped action throws.
 */
package com.misalia.app.swing.document;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

final class BusyActionWrapper extends AbstractAction {
   private final Action delegate;
   final DocumentTable owner;

   BusyActionWrapper(DocumentTable owner, Action delegate) {
      this.owner = owner;
      this.delegate = delegate;
   }

   @Override
   public final void actionPerformed(ActionEvent event) {
      // beginUpdate switches off the data model's events. The data-table constructor is the one
      // that installs these wrappers.
      this.owner.beginUpdate();

      try {
         this.delegate.actionPerformed(event);
      } finally {
         this.owner.endUpdate();
      }

   }
}
