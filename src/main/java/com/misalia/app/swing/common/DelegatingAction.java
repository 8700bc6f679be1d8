/*
 * Adapts one command into a guarded action built on the frame's action group. The owner menus are
 * kept alongside it.
 */
package com.misalia.app.swing.common;

import com.misalia.framework.ui.command.Command;
import com.misalia.app.swing.action.ActionGroup;
import com.misalia.app.swing.action.GuardedAction;

/**
 * Enabled state and execution are both taken from the wrapped command.
 */
class DelegatingAction extends GuardedAction {

   DelegatingAction(MainFrameMenus owner, ActionGroup frameActions, Command condition) {

      super(frameActions);

      this.owner = owner;

      this.condition = condition;

   }

   final MainFrameMenus owner;

   final Command condition;

   @Override()

   public boolean isEnabled() {

      // Read on each call, so the action tracks the command's state as it changes.
      return this.condition.isEnabled();

   }

   @Override()

   protected void performAction() {

      this.condition.invoke();

   }

}
