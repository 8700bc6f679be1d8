/*
 * Hands the veto chain and change hooks to GuardedAction. performAction calls the owner's
 * selectSubmission with the index fixed at construction.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.swing.action.GuardedAction;
import com.misalia.app.swing.action.VetoChain;

class MoveItemAction extends GuardedAction
{
  private final ContribUiModel owner;
  private final int movedIndex;

  MoveItemAction(ContribUiModel owner, VetoChain vetoChain, Runnable preChange,
                 Runnable postChange, int movedIndex)
  {
    super(vetoChain, preChange, postChange);
    this.owner = owner;
    this.movedIndex = movedIndex;
  }

  @Override
  protected void performAction()
  {
    owner.selectSubmission(movedIndex);
  }
}
