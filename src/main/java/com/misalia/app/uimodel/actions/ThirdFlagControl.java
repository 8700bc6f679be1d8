/*
 * Check-box binding for the package's third flag, read and written directly on the owner's
 * packageData, which must already be loaded.
 */
package com.misalia.app.uimodel.actions;

class ThirdFlagControl extends BaseAction {

  final PackageFormModel owner;

  ThirdFlagControl(final PackageFormModel owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  public boolean isSelected() {
    return owner.packageData.isThirdFlag();
  }

  public void setSelected(boolean flag) {
    owner.packageData.setThirdFlag(flag);
  }
}
