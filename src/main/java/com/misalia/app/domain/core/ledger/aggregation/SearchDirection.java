/*
 * Enumerates the three ways a ledger search can run: bottom-up, top-down, or both.
 */
package com.misalia.app.domain.core.ledger.aggregation;

/**
 * レッジャーに対してどう検索をかけるか。
 */
public enum SearchDirection {
  BOTTOM_UP, TOP_DOWN, BOTH
}
