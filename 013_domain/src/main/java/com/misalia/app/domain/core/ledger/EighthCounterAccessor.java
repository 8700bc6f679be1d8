package com.misalia.app.domain.core.ledger;

import com.misalia.basis.util.lang.CounterSource;

/**
 * Binds a Counter to the archive count of one VersionControl, through its getter and setter.
 */
class EighthCounterAccessor implements CounterSource {
  final VersionControl versionControl;

  EighthCounterAccessor(final VersionControl versionControl) {
    this.versionControl = versionControl;
  }

  public int getValue() {
    return this.versionControl.getArchiveCount();
  }

  public void setValue(final int value) {
    this.versionControl.setArchiveCount(value);
  }
}
