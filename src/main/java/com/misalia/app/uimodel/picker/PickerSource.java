/*
 * Supplies the picker's list model: its value is the state channel's current state, and each model
 * it creates reflects that state.
 */
package com.misalia.app.uimodel.picker;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.ui.ListModelProvider;

import javax.swing.ListModel;

class PickerSource implements ListModelProvider {
   final PickerModel owner;

   PickerSource(PickerModel owner) {
      this.owner = owner;
   }

   public Object getValue() {
      return this.owner.getStateChannel().current();
   }

   public ListModel createListModel() {
      // The state is applied first so that the items and current item read next match the channel;
      // an unchanged state triggers no refresh.
      this.owner.applyState(this.owner.getStateChannel().current());
      ItemListModel model = new ItemListModel(this.owner, this.owner.getItems(), this.owner.currentItem(), new ItemSelectListener(this));
      return model;
   }
}
