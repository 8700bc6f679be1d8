package com.misalia.app.common.period;

/**
 * Basic range indexing usable for sequential access.
 */
public interface PeriodIndexed {
  /**
   * Ranges are numbered up to count(). Each range maps to a start and an end index, and contains
   * tests a single index.
   */
  int startOf(int rangeIndex);

  int endOf(int rangeIndex);

  int count();

  boolean contains(int index);
}
