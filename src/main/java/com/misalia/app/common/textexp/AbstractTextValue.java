/*
 * Text-backed value whose toString never returns null: a null getText becomes an empty string.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.util.lang.ArrayUtil;

import java.util.List;

abstract class AbstractTextValue implements Value {

  /** {@inheritDoc} */
  @Override
  public final String toString() {
    return ArrayUtil.firstNonNull(getText(), "");
  }

  protected abstract String getText();

  void collect(List unboundnames) {}
}
