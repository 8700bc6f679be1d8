/*
 * Hands out the current expression settings of a DimensionSource, fetched anew on each get call,
 * which may be null.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.model.DataSupplier;

class ExpressionSupplier
  implements DataSupplier
{

  ExpressionSupplier(DimensionSource editor)
  {
    super();

    this.editor = editor;
  }

  @Override
  public Object get()
  {
    return editor.getSettings();
  }

  final DimensionSource editor;

}
