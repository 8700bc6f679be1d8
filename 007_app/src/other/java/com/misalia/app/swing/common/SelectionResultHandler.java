package com.misalia.app.swing.common;

import com.misalia.app.common.dimension.model.Dimension;
import com.misalia.app.common.dimension.DimensionType;
import com.misalia.basis.core.dimension.Element;
import com.misalia.basis.core.dimension.Member;

/**
 * Copies the dialog's choice into the DialogDimensionSource and marks it confirmed.
 */
class SelectionResultHandler implements SelectionHandler {
  final DialogDimensionSource source;

  SelectionResultHandler(final DialogDimensionSource source) {
    this.source = source;
  }

  @Override
  public void handle(final Dimension dimension, final DimensionType type, final Member<? extends Element> member, final Object value) {
    // Set even when every passed value is null.
    this.source.confirmed = true;
    this.source.defaultDimension = dimension;
    this.source.dimensionType = type;
    this.source.dimensionMember = member;
    this.source.value = value;
  }
}
