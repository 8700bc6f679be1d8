/*
 * A login dialog command enabled only while the dialog's model is valid; running it calls the
 * dialog's submit.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.ui.AbstractCommand;

final class ValidatedAction extends AbstractCommand {

   ValidatedAction(LoginDialog owner) {

      super();

      this.owner = owner;

   }

   final LoginDialog owner;

   @Override()

   public boolean isEnabled() {

      return this.owner.model.isValid();

   }

   @Override()

   public void execute() {

      this.owner.submit();

   }

}
