package com.misalia.app.domain.core.ledger;

import com.misalia.basis.util.lang.CounterSource;

/**
 * Binds a Counter to the patch version of one VersionControl, through its getter and setter.
 */
class ThirdCounterAccessor implements CounterSource {
  final VersionControl versionControl;

  ThirdCounterAccessor(final VersionControl versionControl) {
    this.versionControl = versionControl;
  }

  public int getValue() {
    return this.versionControl.getPatchVersion();
  }

  public void setValue(final int value) {
    this.versionControl.setPatchVersion(value);
  }
}
