/*
 * Integer model over the step value of the options panel's document, ranging from 0 to
 * Integer.MAX_VALUE in steps of 1, and editable only while the panel allows editing.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.BoundedIntModel;

final class ColorStepperModel implements BoundedIntModel {
   final OptionsPanel panel;

   ColorStepperModel(OptionsPanel panel) {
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
      return this.panel.document.getStepValue();
   }

   @Override
   public void setValue(int value) {
      // The value goes straight to the document, then the panel's change notice lets listeners and
      // the modified state see the new step.
      this.panel.document.setStepValue(value);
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
