/*
 * FlagAction specialized to a form's required flag: its two hooks read and write isRequired and
 * setRequired on the FormEntry they are given.
 */
package com.misalia.app.uimodel.actions;

import com.misalia.app.domain.entity.design.FormEntry;

class RequiredFormsFlagControl extends FlagAction {

  final PackageFormModel owner;

  RequiredFormsFlagControl(final PackageFormModel owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  boolean getFlag(final FormEntry item) {
    return item.isRequired();
  }

  @Override
  void setFlag(final FormEntry item, final boolean flag) {
    item.setRequired(flag);
  }
}
