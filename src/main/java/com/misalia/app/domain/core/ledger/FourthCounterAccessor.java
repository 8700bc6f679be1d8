package com.misalia.app.domain.core.ledger;

import com.misalia.basis.util.codec.Counter;

/**
 * Binds a Counter to the participant generation of one VersionControl, through its getter and setter.
 */
class FourthCounterAccessor implements Counter {
  final VersionControl versionControl;

  FourthCounterAccessor(final VersionControl versionControl) {
    this.versionControl = versionControl;
  }

  public int get() {
    return this.versionControl.getParticipantGeneration();
  }

  public void set(final int value) {
    this.versionControl.setParticipantGeneration(value);
  }
}
