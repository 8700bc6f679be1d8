/*
 * Check-box binding for the package's first flag, read and written directly on the owner's
 * packageData, which must already be loaded.
 */
package com.misalia.app.uimodel.actions;

class FirstFlagControl extends BaseAction {

  final PackageFormModel owner;

  FirstFlagControl(final PackageFormModel owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  public boolean isSelected() {
    return owner.packageData.isFirstFlag();
  }

  public void setSelected(boolean first) {
    owner.packageData.setFirstFlag(first);
  }

}
