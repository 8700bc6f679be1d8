package com.misalia.app.domain.core.ledger;

import com.misalia.basis.util.codec.Counter;

/**
 * Binds a Counter to the fiscal year generation of one VersionControl, through its getter and setter.
 */
class ThirdCounterAccessor implements Counter {
  final VersionControl versionControl;

  ThirdCounterAccessor(final VersionControl versionControl) {
    this.versionControl = versionControl;
  }

  public int get() {
    return this.versionControl.getFiscalYearGeneration();
  }

  public void set(final int value) {
    this.versionControl.setFiscalYearGeneration(value);
  }
}
