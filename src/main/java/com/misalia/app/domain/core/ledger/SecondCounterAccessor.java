package com.misalia.app.domain.core.ledger;

import com.misalia.basis.util.codec.Counter;

/**
 * Binds a Counter to the scenario generation of one VersionControl, through its getter and setter.
 */
class SecondCounterAccessor implements Counter {
  final VersionControl versionControl;

  SecondCounterAccessor(final VersionControl versionControl) {
    this.versionControl = versionControl;
  }

  public int get() {
    return versionControl.getScenarioGeneration();
  }

  public void set(int value) {
    versionControl.setScenarioGeneration(value);
  }
}
