package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.SelectionListener;

/**
 * Stores the horizontal layout preference chosen in the dimensions panel's list.
 */
class HorizontalSelectHandler implements SelectionListener<LayoutPreference> {
   final DimensionsPanelModel owner;

   HorizontalSelectHandler(DimensionsPanelModel owner) {
      this.owner = owner;
   }

   @Override
   public void selected(int index, LayoutPreference value) {
      this.owner.setHorizontalValue(value);
   }
}
