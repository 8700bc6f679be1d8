/*
 * Command that removes the file attached to the form row selected in a PackageFormModel, then
 * marks the model dirty and notifies its views.
 */
package com.misalia.app.uimodel.actions;

import com.misalia.app.common.ui.AbstractCommand;

class ClearFormAction extends AbstractCommand {

  final PackageFormModel owner;

  ClearFormAction(PackageFormModel owner) {
    this.owner = owner;
  }

  @Override
  public boolean canRun() {
    // Both checks must hold before execute runs, because execute reads the selected form without
    // testing it for null.
    return owner.isEditable()
        && owner.getSelectedForm() != null
        && owner.getSelectedForm().getFileName() != null;
  }

  public void execute() {
    // Removes the attached file
    owner.getSelectedForm().setFile(null, null);

    // Set up dirty marker
    owner.setDirty(true);
    owner.notifyChanged();
  }

}
