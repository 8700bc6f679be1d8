/*
 * Runs when the add button is used: opens a UserEditDialog on a new account from the owner's
 * model, then reloads the model unless that dialog reports it was cancelled.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.binding.BaseAction;

class AddUserAction extends BaseAction
{
  final UserAccountManagerDialog owner;

  AddUserAction(UserAccountManagerDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public boolean isEnabled()
  {
    return true;
  }

  protected void execute()
  {
    UserEditDialog dialog = new UserEditDialog(this.owner.frame, this.owner.getContext(), this.owner.context, this.owner.model.createNewAccount());
    dialog.setVisible(true);
    dialog.dispose();

    if (dialog.isCancelled()) {
      return;
    }
    this.owner.model.load();
  }
}
