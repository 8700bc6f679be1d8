package com.misalia.app.domain.core.ledger;

import com.misalia.basis.util.codec.Counter;

/**
 * Binds a Counter to the participant authority generation of one VersionControl, through its getter and setter.
 */
class FifthCounterAccessor implements Counter {
  final VersionControl versionControl;

  FifthCounterAccessor(final VersionControl versionControl) {
    this.versionControl = versionControl;
  }

  public int get() {
    return this.versionControl.getParticipantAuthorityGeneration();
  }

  public void set(final int value) {
    this.versionControl.setParticipantAuthorityGeneration(value);
  }
}
