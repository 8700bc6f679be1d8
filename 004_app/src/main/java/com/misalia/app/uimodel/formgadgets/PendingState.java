package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.catalog.attributes.Style;
import com.misalia.app.data.store.context.DataContext;

/**
 * Pairs a data context set with a style. Source and style are fixed at construction; result is
 * mutable and starts null.
 */
final class PendingState {
  // Fields
  /**
   * The source.
   */
  final com.misalia.core.data.model.DataSet<DataContext> source;
  /**
   * The style.
   */
  final Style style;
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
  PendingState(com.misalia.core.data.model.DataSet<DataContext> source,
                      Style style) {
    this.source = source;
    this.style = style;
  }
}
