/*
 * Enabling condition shared by the Excel file and route panels: a form counts as available only
 * while the owner is editable and a form row is selected.
 */
package com.misalia.app.uimodel.actions;

import com.misalia.app.common.ui.ModelContext;

class FormEnabledCondition extends ModelContext {

  final PackageFormModel owner;

  FormEnabledCondition(final PackageFormModel owner) {
    this.owner = owner;
  }

  @Override
  public boolean isFormAvailable() {
    return owner.isEditable() && owner.getSelectedForm() != null;
  }
}
