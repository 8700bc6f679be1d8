/*
 * Supplies the list model of forms for the browser's selected form list. Its value is the selected
 * list. Each model it creates holds that list's forms, preselects the selected form and sends user
 * picks back through FormItemSelectListener.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.ui.ListModelProvider;

import javax.swing.ListModel;

class FormItemProvider implements ListModelProvider {
   final FormBrowserModel browser;

   FormItemProvider(FormBrowserModel browser) {
      this.browser = browser;
   }

   public Object getValue() {
      return this.browser.selectedFormList;
   }

   public ListModel createListModel() {
      ItemListModel formItemModel = new ItemListModel(this.browser, this.browser.formsForSelectedList(), this.browser.getSelectedForm(), new FormItemSelectListener(this));
      return formItemModel;
   }
}
