package com.misalia.app.domain.core.ledger;

import com.misalia.basis.util.codec.Counter;

/**
 * Binds a Counter to the ledger open status generation of one VersionControl, through its getter and setter.
 */
class SeventhCounterAccessor implements Counter {
  final VersionControl versionControl;

  SeventhCounterAccessor(final VersionControl versionControl) {
    this.versionControl = versionControl;
  }

  public int get() {
    return this.versionControl.getLedgerOpenStatusGeneration();
  }

  public void set(final int value) {
    this.versionControl.setLedgerOpenStatusGeneration(value);
  }
}
