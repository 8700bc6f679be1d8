/*
 * Feeds the forms of the owner's selected list to a Swing list, marking the selected form and
 * drawing its rows with FormRenderer; its raw data is the selected list itself.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.model.ListDataProvider;

import javax.swing.ListModel;

/**
 * Data source behind the list of forms in the selected form list.
 */
class FormSubListSource implements ListDataProvider {
   final FormGadgetModel owner;

   FormSubListSource(FormGadgetModel FormGadgetModel) {
      this.owner = FormGadgetModel;
   }

   @Override
   public Object getData() {
      return owner.selectedFormList;
   }

   @Override
   public ListModel getListModel() {
      // Rebuilt on each call from findFormsInList, so it follows changes of the selected list.
      return new ItemListModel(owner, owner.findFormsInList(), owner.getSelectedForm(),
            new FormRenderer(this)
      );
   }
}
