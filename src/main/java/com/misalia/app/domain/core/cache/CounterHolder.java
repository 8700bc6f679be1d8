package com.misalia.app.domain.core.cache;

import com.misalia.basis.util.codec.Counter;

/**
 * Counter value that falls back to the stored update count until it is set.
 */
class CounterHolder implements Counter {
  /**
   * If the counter is not initialized the default value is calculated in a
   * "lazy" way.
   */
  private boolean initialized = false;

  /**
   * Counter value.
   */
  private int value = 0;

  /**
   * Calculates value if the counter has not assigned the value yet.
   *
   * @return counter's value
   */
  @Override
  public int get() {
    // Until a value is set, every read queries the number of stored update records.
    return initialized
        ? value
        : UserAccountCounter.countUpdates();
  }

  @Override
  public void set(final int newValue) {
    // The first set stores one update record; from then on reads return the value held in memory.
    if (!initialized) {
      UserAccountCounter.recordUpdate();
      initialized = true;
    }
    this.value = newValue;
  }
}
