package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.swing.action.GuardedAction;
import com.misalia.app.swing.action.VetoChain;

/**
 * Guarded action bound to a form gadget model. The veto chain and the three runnables are handed
 * unchanged to the base class.
 */
class RunnableTask extends GuardedAction {
  /**
   * The parent.
   */
  final FormGadgetModel owner;
  // Constructors
  /**
   * Instantiates a new runnable task.
   *
   * @param owner        the parent
   * @param vetoProvider the veto provider
   * @param preAction    the pre action
   * @param action       the action
   * @param postAction   the post action
   */
  RunnableTask(FormGadgetModel owner, VetoChain vetoProvider,
               Runnable preAction, Runnable action, Runnable postAction) {
    super(vetoProvider, preAction, action, postAction);
    // Kept so the action can reach the model it was created for.
    this.owner = owner;
  }
  // Instance members
  @Override
  protected void performAction() {
  }
}
