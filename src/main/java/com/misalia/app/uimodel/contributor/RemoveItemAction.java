/*
 * Hands the veto chain and change hooks to GuardedAction. performAction only calls the owner's
 * selectPackageIndex with the index captured at construction.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.swing.action.GuardedAction;
import com.misalia.app.swing.action.VetoChain;

class RemoveItemAction extends GuardedAction
{
  private final ContribUiModel owner;
  private final int removedIndex;

  RemoveItemAction(ContribUiModel owner, VetoChain vetoChain, Runnable preChange,
                   Runnable postChange, int removedIndex)
  {
    super(vetoChain, preChange, postChange);
    this.owner = owner;
    this.removedIndex = removedIndex;
  }

  @Override
  protected void performAction()
  {
    owner.selectPackageIndex(removedIndex);
  }
}
