package com.misalia.app.domain.core.ledger;

import com.misalia.basis.util.lang.CounterSource;

/**
 * Binds a Counter to the major version of one VersionControl, through its getter and setter.
 */
class FirstCounterAccessor implements CounterSource {
  final VersionControl versionControl;

  FirstCounterAccessor(final VersionControl versionControl) {
    this.versionControl = versionControl;
  }

  public int getValue() {
    return this.versionControl.getMajorVersion();
  }

  public void setValue(final int value) {
    this.versionControl.setMajorVersion(value);
  }
}
