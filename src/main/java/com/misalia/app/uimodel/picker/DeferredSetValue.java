/*
 * When run, puts the captured option back: its id becomes the saved selection (null for a null
 * option), and the item holder selects that option. PickerModel passes it to the service as the
 * restore action.
 */
package com.misalia.app.uimodel.picker;

import com.misalia.app.common.option.Option;

class DeferredSetValue implements Runnable {
   final PickerModel owner;
   final Option value;

   DeferredSetValue(PickerModel owner, Option value) {
      this.owner = owner;
      this.value = value;
   }

   public void run() {
      PickerModel.storeSelection(this.owner, this.value == null ? null : this.value.getId());
      this.owner.itemHolder.select(this.value);
   }
}
