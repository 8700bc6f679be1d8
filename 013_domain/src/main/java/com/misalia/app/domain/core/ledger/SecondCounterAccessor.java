package com.misalia.app.domain.core.ledger;

import com.misalia.basis.util.lang.CounterSource;

/**
 * Binds a Counter to the minor version of one VersionControl, through its getter and setter.
 */
class SecondCounterAccessor implements CounterSource {
  final VersionControl versionControl;

  SecondCounterAccessor(final VersionControl versionControl) {
    this.versionControl = versionControl;
  }

  public int getValue() {
    return versionControl.getMinorVersion();
  }

  public void setValue(int value) {
    versionControl.setMinorVersion(value);
  }
}
