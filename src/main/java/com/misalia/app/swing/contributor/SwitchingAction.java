package com.misalia.app.swing.contributor;

import com.misalia.framework.ui.command.Command;

/**
 * Both execute() and isEnabled() pick the delegate on every call, so a change of mode takes effect
 * at once.
 */
class SwitchingAction implements Command {
  final ContributorContext owner;
  
  SwitchingAction(ContributorContext owner) { this.owner = owner; }
  
  @Override
  public void execute() {
    selectDelegate().execute();
  }
  
  @Override
  public boolean isEnabled() {
    return selectDelegate().isEnabled();
  }
  
  // Picks one of the owner's two commands depending on the model's current mode.
  private Command selectDelegate() {
    if (owner.model.isPrimaryMode()) {
      return owner.primaryCommand;
    }
    
    return owner.secondaryCommand;
  }
}
