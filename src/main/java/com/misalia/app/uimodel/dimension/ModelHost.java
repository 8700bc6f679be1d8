package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.catalog.Catalog;

/**
 * Supplies a DimensionOwner's catalog. While isActive is true, that owner reports itself disabled.
 */
public interface ModelHost {
  /**
   * Gets the value.
   *
   * @return the value
   */
  Catalog getSource();
  /**
   * Checks if is active.
   *
   * @return true, if is active
   */
  boolean isActive();
}
