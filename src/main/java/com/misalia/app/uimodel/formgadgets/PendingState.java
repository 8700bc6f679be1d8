package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.domain.model.key.EditionKey;
import com.misalia.basis.core.data.Ref;

/**
 * Pairs a data context set with a style. Source and style are fixed at construction; result is
 * mutable and starts null.
 */
final class PendingState {
  // Fields
  /**
   * The source.
   */
  final Ref<EditionKey> source;
  /**
   * The style.
   */
  final PointOfView style;
  /**
   * The result.
   */
  Object result;
  // Constructors
  /**
   * Instantiates a new pending state.
   *
   * @param source the source
   * @param style the style
   */
  PendingState(Ref<EditionKey> source,
                      PointOfView style) {
    this.source = source;
    this.style = style;
  }
}
