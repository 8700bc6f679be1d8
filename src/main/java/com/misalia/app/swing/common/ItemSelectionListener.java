/*
 * Turns a MenuGroup selection into a change event on the factory's owner, but fires nothing when
 * the picked item equals the owner's current selection.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.basis.util.text.Strings;

class ItemSelectionListener implements SelectionListener<MenuGroup> {
  final ItemModelFactory factory;

  ItemSelectionListener(ItemModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public void selected(int selectedIndex, MenuGroup selectedItem) {
    // check for re-selection
    if (Strings.areEqual(factory.owner.getSelected(), selectedItem)) {
      return;
    }
    factory.owner.fireChanged();
  }
}
