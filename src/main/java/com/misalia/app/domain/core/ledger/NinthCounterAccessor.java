/*
 * Exposes the core data generation of the VersionControl given at construction as a Counter,
 * reading and writing that instance's field.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.basis.util.codec.Counter;

class NinthCounterAccessor implements Counter {
  final VersionControl versionControl;

  NinthCounterAccessor(final VersionControl versionControl) {
    this.versionControl = versionControl;
  }

  public int get() {
    return this.versionControl.getCoreDataGeneration();
  }

  public void set(final int value) {
    this.versionControl.setCoreDataGeneration(value);
  }
}
