/*
 * When run, restores its command's workspace from the task's result, which must be a FormState.
 * Only after that restore is the task recorded as the workspace's last task.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.core.util.base.Task;

class StateApplier implements Runnable {
   final TransactionalStepCommand command;
   final Task task;

   StateApplier(TransactionalStepCommand command, Task task) {
      this.command = command;
      this.task = task;
   }

   public void run() {
      FormState state = (FormState)this.task.getResult();
      FormGadgetsAccess.restoreState(this.command.workspace, state.first, state.second, false, null);
      this.command.workspace.lastTask = this.task;
   }
}
