/*
 * FlagAction specialized to a form's hidden flag: its two hooks read and write isHidden and
 * setHidden on the FormEntry they are given.
 */
package com.misalia.app.uimodel.actions;

import com.misalia.app.domain.entity.design.FormEntry;

class HiddenFormsFlagControl extends FlagAction {

  final PackageFormModel owner;

  HiddenFormsFlagControl(final PackageFormModel owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  boolean getFlag(final FormEntry item) {
    return item.isHidden();
  }

  @Override
  void setFlag(final FormEntry item, final boolean flag) {
    item.setHidden(flag);
  }
}
