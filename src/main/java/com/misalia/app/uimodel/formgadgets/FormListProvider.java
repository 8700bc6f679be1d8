/*
 * Supplies the list model of form lists for the browser. Its value is the browser's query result.
 * Each model holds all fetched form lists, or null before the first reload, with the selected list
 * preselected and FormListSelectListener attached.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.ItemListModel;
import com.misalia.app.common.ui.ListModelProvider;

import javax.swing.ListModel;

class FormListProvider implements ListModelProvider {
   final FormBrowserModel browser;

   FormListProvider(FormBrowserModel browser) {
      this.browser = browser;
   }

   public Object getValue() {
      return this.browser.formLists;
   }

   public ListModel createListModel() {
      ItemListModel formListModel = new ItemListModel(this.browser, this.browser.formLists == null?null:this.browser.formLists.getFormLists(), this.browser.getSelectedFormList(), new FormListSelectListener(this));
      return formListModel;
   }
}
