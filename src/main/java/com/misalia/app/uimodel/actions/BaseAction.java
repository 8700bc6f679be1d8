package com.misalia.app.uimodel.actions;

import com.misalia.app.common.ui.BooleanProperty;

abstract class BaseAction extends BooleanProperty {

  final PackageFormModel owner;

  protected BaseAction(PackageFormModel owner) {
    super(owner);
    this.owner = owner;
  }

  /**
   * Offered only while the owner is editable and has package data loaded.
   */
  @Override
  public boolean isAvailable() {
    if (!owner.isEditable()) return false;

    return owner.packageData != null;
  }

  /** Whether the value may be read and changed now (offered, see {@link #isAvailable()}). */
  boolean canChange() {
    return isAvailable();
  }

}
