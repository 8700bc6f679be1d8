/*
 * Applies a type chosen in the EntryType list to the entry captured when the list model was built;
 * the row index is not used, and a null entry makes the call do nothing.
 */
package com.misalia.app.uimodel.editor2;

import com.misalia.basis.document.Entry;
import com.misalia.core.document.EntryType;
import com.misalia.app.common.model.SelectionListener;

class ItemValueSelectionHandler
  implements SelectionListener<EntryType> {

  final ItemValueListFactory factory;
  final Entry entry;

  ItemValueSelectionHandler(ItemValueListFactory factory, Entry item) {
    this.factory = factory;
    this.entry = item;
  }

  @Override
  public void selected(int ignored, EntryType item) {
    if (entry == null) return;
    entry.setType(item);
  }

}
