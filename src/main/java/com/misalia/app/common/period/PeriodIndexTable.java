package com.misalia.app.common.period;

import com.misalia.basis.label.Label;

/**
 * The period structure as the table.
 */
public interface PeriodIndexTable {
  /**
   * Lookups by position take a range3Index. viewBetween and indexBetween take a pair of labels
   * instead.
   */
  int size3();

  PeriodConstraint subRange(int startIndex, int endIndex);

  PeriodConstraint first();

  PeriodConstraint last();

  PeriodRange viewBetween(Label label1, Label label2);

  int indexBetween(Label label1, Label label2);

  PeriodRange viewAt(int index);

  int indexOf3(Label label, int index);

  PeriodRange viewOf(int index, Label label);

  int startIndex(int range3Index);

  int endIndex(int range3Index);

  Label labelAt(int range3Index);

  Label nameAt(int range3Index);

  PeriodIndexed indexesOf(Label unitLabel);

  boolean isPeriodical(int range3Index);
}
