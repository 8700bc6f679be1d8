/*
 * Exposes the editor's current selection as a read-only value, looked up on each getValue call and
 * null without settings.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.list.ReadOnlyValue;

class SelectionSupplier
  extends ReadOnlyValue
{

  SelectionSupplier(DimensionEditor editor)
  {
    super();
    this.editor = editor;
  }

  @Override
  public Object getValue()
  {
    return editor.getSelection();
  }

  final DimensionEditor editor;
}
