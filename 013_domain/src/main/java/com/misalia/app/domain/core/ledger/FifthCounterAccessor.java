package com.misalia.app.domain.core.ledger;

import com.misalia.basis.util.lang.CounterSource;

/**
 * Binds a Counter to the revision of one VersionControl, through its getter and setter.
 */
class FifthCounterAccessor implements CounterSource {
  final VersionControl versionControl;

  FifthCounterAccessor(final VersionControl versionControl) {
    this.versionControl = versionControl;
  }

  public int getValue() {
    return this.versionControl.getRevision();
  }

  public void setValue(final int value) {
    this.versionControl.setRevision(value);
  }
}
