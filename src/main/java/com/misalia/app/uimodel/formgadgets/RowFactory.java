/*
 * Makes commands for action specs: each call to provide returns a new RowActionCommand bound to
 * this factory's owner.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.lang.ActionSpec;
import com.misalia.basis.util.codec.Provider;
import com.misalia.framework.ui.command.Command;

final class RowFactory implements Provider<Command, ActionSpec> {
   final DocumentFormModel owner;

   RowFactory(DocumentFormModel owner) {
      this.owner = owner;
   }

   @Override
   public Command provide(ActionSpec source) {
      return new RowActionCommand(this, source);
   }
}
