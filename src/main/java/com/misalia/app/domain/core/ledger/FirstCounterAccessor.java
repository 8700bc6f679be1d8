package com.misalia.app.domain.core.ledger;

import com.misalia.basis.util.codec.Counter;

/**
 * Binds a Counter to the metadata generation of one VersionControl, through its getter and setter.
 */
class FirstCounterAccessor implements Counter {
  final VersionControl versionControl;

  FirstCounterAccessor(final VersionControl versionControl) {
    this.versionControl = versionControl;
  }

  public int get() {
    return this.versionControl.getMetadataGeneration();
  }

  public void set(final int value) {
    this.versionControl.setMetadataGeneration(value);
  }
}
