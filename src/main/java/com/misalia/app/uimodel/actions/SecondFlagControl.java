/*
 * Check-box binding for the package's second flag, read and written directly on the owner's
 * packageData, which must already be loaded.
 */
package com.misalia.app.uimodel.actions;

class SecondFlagControl extends BaseAction {

  final PackageFormModel owner;

  SecondFlagControl(final PackageFormModel owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  public boolean isSelected() {
    return owner.packageData.isSecondFlag();
  }

  public void setSelected(boolean flag) {
    owner.packageData.setSecondFlag(flag);
  }
}
