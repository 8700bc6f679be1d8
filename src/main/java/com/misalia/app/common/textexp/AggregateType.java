package com.misalia.app.common.textexp;

/**
 * Four constants naming aggregate kinds; no behaviour or data is attached to them.
 */
public enum AggregateType {
  SUM,
  MAX,
  MIN,
  COUNT
}
