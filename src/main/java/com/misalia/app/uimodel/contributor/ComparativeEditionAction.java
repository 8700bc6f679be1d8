package com.misalia.app.uimodel.contributor;

import com.misalia.app.swing.action.GuardedAction;
import com.misalia.app.swing.action.VetoChain;

class ComparativeEditionAction extends GuardedAction
{
  private final ContributorFormView owner;
  private final Runnable postAction;

  /**
   * postAction goes to the superclass; the separate postAction_ is kept for the form's run, so callers
   * may pass different runnables for each.
   */
  ComparativeEditionAction(ContributorFormView owner, VetoChain vetoChain, Runnable preAction,
                           Runnable postAction, Runnable rejectAction, Runnable postAction_)
  {
    super(vetoChain, preAction, postAction, rejectAction);
    this.owner = owner;
    this.postAction = postAction_;
  }

  @Override
  protected void performAction()
  {
    owner.owner.formGadgets.createRunnableAction(postAction).start(true);
  }
}
