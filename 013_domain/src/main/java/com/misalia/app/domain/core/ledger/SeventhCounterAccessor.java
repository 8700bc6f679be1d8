package com.misalia.app.domain.core.ledger;

import com.misalia.basis.util.lang.CounterSource;

/**
 * Binds a Counter to the publish count of one VersionControl, through its getter and setter.
 */
class SeventhCounterAccessor implements CounterSource {
  final VersionControl versionControl;

  SeventhCounterAccessor(final VersionControl versionControl) {
    this.versionControl = versionControl;
  }

  public int getValue() {
    return this.versionControl.getPublishCount();
  }

  public void setValue(final int value) {
    this.versionControl.setPublishCount(value);
  }
}
