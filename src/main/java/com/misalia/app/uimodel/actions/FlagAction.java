/*
 * Base for boolean actions that read and write one flag of the form currently selected in the
 * owning package form model; subclasses supply getFlag and setFlag, and this class decides when
 * the flag is offered.
 */
package com.misalia.app.uimodel.actions;

import com.misalia.app.domain.entity.design.FormEntry;

abstract class FlagAction extends BaseAction {

  final PackageFormModel owner;

  FlagAction(PackageFormModel owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  public boolean isAvailable() {
    // Adds a selected form to the base conditions (editable owner with package data), so isFlagged
    // never passes a null form to getFlag.
    return super.isAvailable() && owner.getSelectedForm() != null;
  }

  @Override
  public final boolean isFlagged() {
    if (!canChange()) return false;
    return getFlag(owner.getSelectedForm());
  }

  @Override
  public final void setChecked(boolean ignored) {
    setFlag(owner.getSelectedForm(), ignored);
  }

  abstract boolean getFlag(FormEntry form);

  abstract void setFlag(FormEntry form, boolean ignored);

}
