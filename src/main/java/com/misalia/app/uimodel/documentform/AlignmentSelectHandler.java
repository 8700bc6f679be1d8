package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.SelectionListener;

/**
 * Stores the alignment layout preference chosen in the dimensions panel's list.
 */
class AlignmentSelectHandler implements SelectionListener<LayoutPreference> {
   final DimensionsPanelModel owner;

   AlignmentSelectHandler(DimensionsPanelModel owner) {
      this.owner = owner;
   }

   @Override
   public void selected(int index, LayoutPreference value) {
      this.owner.setAlignmentValue(value);
   }
}
