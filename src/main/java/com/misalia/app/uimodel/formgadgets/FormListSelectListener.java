/*
 * Passes each pick in the list of form lists to the browser model held by the provider; the model
 * changes and fires only when another list is picked.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.domain.model.forms.FormList;
import com.misalia.core.model.tree.Node;

class FormListSelectListener implements SelectionListener<Node<FormList>> {
   /**
    * The provider's browser field names the model that receives every pick.
    */
   final FormListProvider provider;

   FormListSelectListener(FormListProvider provider) {
      this.provider = provider;
   }

   /**
    * Forwards the pick; choosing a different list clears the selected form.
    */
   public void selected(int index, Node<FormList> formList) {
      FormBrowserModel.selectFormList(this.provider.browser, formList);
   }
}
