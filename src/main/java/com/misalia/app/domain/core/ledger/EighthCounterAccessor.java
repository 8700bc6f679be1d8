package com.misalia.app.domain.core.ledger;

import com.misalia.basis.util.codec.Counter;

/**
 * Binds a Counter to the ledger edition generation of one VersionControl, through its getter and setter.
 */
class EighthCounterAccessor implements Counter {
  final VersionControl versionControl;

  EighthCounterAccessor(final VersionControl versionControl) {
    this.versionControl = versionControl;
  }

  public int get() {
    return this.versionControl.getLedgerEditionGeneration();
  }

  public void set(final int value) {
    this.versionControl.setLedgerEditionGeneration(value);
  }
}
