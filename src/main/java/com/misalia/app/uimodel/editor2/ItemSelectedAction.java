/*
 * Context handed to ItemEditor's type selection binding; it is available only while an entry is
 * selected and that entry is not fixed.
 */
package com.misalia.app.uimodel.editor2;

import com.misalia.basis.document.Entry;
import com.misalia.app.common.ui.ModelContext;

class ItemSelectedAction
  extends ModelContext {

  final ItemEditor editor;

  ItemSelectedAction(ItemEditor editor) {
    this.editor = editor;
  }

  @Override
  public boolean isAvailable() {
    Entry item = editor.getSelectedItem();

    if (null == item) return false;
    return !item.isFixed();
  }

}
