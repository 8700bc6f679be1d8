/*
 * When run, stores the given option id as the picker's saved selection; PickerModel hands it to
 * the service as the select action.
 */
package com.misalia.app.uimodel.picker;

import com.misalia.app.common.option.OptionId;

class DeferredSelect implements Runnable {
   final PickerModel owner;
   final OptionId value;

   DeferredSelect(PickerModel owner, OptionId value) {
      this.owner = owner;
      this.value = value;
   }

   public void run() {
      PickerModel.storeSelection(this.owner, this.value);
   }
}
