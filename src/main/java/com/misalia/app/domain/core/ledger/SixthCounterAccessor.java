package com.misalia.app.domain.core.ledger;

import com.misalia.basis.util.codec.Counter;

/**
 * Binds a Counter to the access permission type generation of one VersionControl, through its getter and setter.
 */
class SixthCounterAccessor implements Counter {
  final VersionControl versionControl;

  SixthCounterAccessor(final VersionControl versionControl) {
    this.versionControl = versionControl;
  }

  public int get() {
    return this.versionControl.getAccessPermissionTypeGeneration();
  }

  public void set(final int value) {
    this.versionControl.setAccessPermissionTypeGeneration(value);
  }
}
