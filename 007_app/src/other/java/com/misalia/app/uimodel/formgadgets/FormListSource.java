/*
 * Feeds the list of form lists to a Swing list, marking the owner's selected list and drawing its
 * rows with FormListRenderer.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.model.ListDataProvider;

import javax.swing.ListModel;

/**
 * Data source behind the list of form lists.
 */
class FormListSource implements ListDataProvider {
   final FormGadgetModel owner;

   FormListSource(FormGadgetModel FormGadgetModel) {
      this.owner = FormGadgetModel;
   }

   @Override
   public Object getData() {
      return owner.formLists;
   }

   @Override
   public ListModel getListModel() {
      // A new ItemListModel is made on each call; it is given null items before the owner's form
      // lists are loaded.
      return new ItemListModel(owner,
                                         owner.formLists == null ? null : owner.formLists.getFormLists(),
                                         owner.getSelectedFormList(),
            new FormListRenderer(this)
      );
   }
}
