/*
 * Integer model for the field-mapping ledger's count, ranging from 0 to Integer.MAX_VALUE in steps
 * of 1, and editable only while the panel allows editing.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.BoundedIntModel;

final class SpinnerModel implements BoundedIntModel {
   final FieldMappingModel panel;

   SpinnerModel(FieldMappingModel panel) {
      this.panel = panel;
   }

   @Override
   public int getMinimum() {
      return 0;
   }

   @Override
   public int getMaximum() {
      return Integer.MAX_VALUE;
   }

   @Override
   public int getValue() {
      return this.panel.ledger.getCount();
   }

   @Override
   public void setValue(int value) {
      // Each set writes the ledger and fires a panel change, without checking whether the value
      // differs.
      this.panel.ledger.setCount(value);
      this.panel.fireChanged();
   }

   @Override
   public int getStep() {
      return 1;
   }

   @Override
   public boolean isEditable() {
      return this.panel.isEditingEnabled();
   }
}
