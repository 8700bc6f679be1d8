package com.misalia.app.domain.core.ledger;

import com.misalia.basis.util.lang.CounterSource;

/**
 * Binds a Counter to the build number of one VersionControl, through its getter and setter.
 */
class FourthCounterAccessor implements CounterSource {
  final VersionControl versionControl;

  FourthCounterAccessor(final VersionControl versionControl) {
    this.versionControl = versionControl;
  }

  public int getValue() {
    return this.versionControl.getBuildNumber();
  }

  public void setValue(final int value) {
    this.versionControl.setBuildNumber(value);
  }
}
