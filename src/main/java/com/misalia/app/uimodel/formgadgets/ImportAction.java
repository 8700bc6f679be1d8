/*
 * Starts the model's import task and then stores the current folder under the task's name for the
 * next run; enabled whenever the task is.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.FormAction;

class ImportAction implements FormAction {

  final ImportFormModel model;

  ImportAction(ImportFormModel model) {
    this.model = model;
  }

  @Override
  public void perform() {
    this.model.importTask.perform();

    this.model.pathBuilder.put(this.model.importTask.getName(), this.model.folderPath);
  }

  @Override
  public boolean isEnabled() {
    return this.model.importTask.isEnabled();
  }

}
