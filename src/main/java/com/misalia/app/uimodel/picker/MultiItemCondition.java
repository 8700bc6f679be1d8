/*
 * Holds only while the picker is enabled and offers at least two items, so a list with just the
 * default option fails it.
 */
package com.misalia.app.uimodel.picker;

import com.misalia.app.common.binding.Condition;

class MultiItemCondition extends Condition {
   final PickerModel owner;

   MultiItemCondition(PickerModel owner) {
      this.owner = owner;
   }

   @Override
   public boolean isMet() {
      return this.owner.isEnabled() && this.owner.itemHolder.getSize() >= 2;
   }
}
