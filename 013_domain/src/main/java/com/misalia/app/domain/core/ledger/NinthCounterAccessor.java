package com.misalia.app.domain.core.ledger;

import com.misalia.basis.util.lang.CounterSource;

/**
 * Binds a Counter to the rollback count of one VersionControl, through its getter and setter.
 */
class NinthCounterAccessor implements CounterSource {
  final VersionControl versionControl;

  NinthCounterAccessor(final VersionControl versionControl) {
    this.versionControl = versionControl;
  }

  public int getValue() {
    return this.versionControl.getRollbackCount();
  }

  public void setValue(final int value) {
    this.versionControl.setRollbackCount(value);
  }
}
