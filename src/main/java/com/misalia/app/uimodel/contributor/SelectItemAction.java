/*
 * Hands the veto chain and change hooks to GuardedAction. performAction calls the owner's
 * selectForm with the index passed as oid.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.swing.action.GuardedAction;
import com.misalia.app.swing.action.VetoChain;

class SelectItemAction extends GuardedAction
{
  private final ContribUiModel owner;
  private final int selectedIndex;

  SelectItemAction(ContribUiModel owner, VetoChain vetoChain, Runnable preChange, Runnable postChange, int oid)
  {
    super(vetoChain, preChange, postChange);
    this.owner = owner;
    this.selectedIndex = oid;
  }

  @Override
  protected void performAction()
  {
    owner.selectForm(selectedIndex);
  }
}
