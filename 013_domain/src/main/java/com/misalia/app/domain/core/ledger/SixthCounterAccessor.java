package com.misalia.app.domain.core.ledger;

import com.misalia.basis.util.lang.CounterSource;

/**
 * Binds a Counter to the draft count of one VersionControl, through its getter and setter.
 */
class SixthCounterAccessor implements CounterSource {
  final VersionControl versionControl;

  SixthCounterAccessor(final VersionControl versionControl) {
    this.versionControl = versionControl;
  }

  public int getValue() {
    return this.versionControl.getDraftCount();
  }

  public void setValue(final int value) {
    this.versionControl.setDraftCount(value);
  }
}
