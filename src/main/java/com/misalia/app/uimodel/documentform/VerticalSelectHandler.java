package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.SelectionListener;

/**
 * Stores the vertical layout preference chosen in the dimensions panel's list.
 */
class VerticalSelectHandler implements SelectionListener<LayoutPreference> {
   final DimensionsPanelModel owner;

   VerticalSelectHandler(DimensionsPanelModel owner) {
      this.owner = owner;
   }

   @Override
   public void selected(int index, LayoutPreference value) {
      this.owner.setVerticalValue(value);
   }
}
