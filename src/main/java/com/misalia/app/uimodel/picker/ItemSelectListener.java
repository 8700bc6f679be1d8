/*
 * Turns a pick in the picker list into a selection request by option id; a null option sends a
 * null id, which the picker ignores.
 */
package com.misalia.app.uimodel.picker;

import com.misalia.app.common.option.Option;
import com.misalia.app.common.model.SelectionListener;

class ItemSelectListener implements SelectionListener<Option> {
   final PickerSource parent;

   ItemSelectListener(PickerSource parent) {
      this.parent = parent;
   }

   public void selected(int index, Option option) {
      PickerModel.requestSelection(this.parent.owner, option == null ? null : option.getId());
   }
}
