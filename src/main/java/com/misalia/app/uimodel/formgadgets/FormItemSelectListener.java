/*
 * Forwards a pick in the forms list to the browser's form selection and ignores the index; a null
 * form clears the selected form while keeping the list.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.domain.model.forms.Form;
import com.misalia.core.model.tree.Node;

class FormItemSelectListener implements SelectionListener<Node<Form>> {
   final FormItemProvider provider;

   FormItemSelectListener(FormItemProvider provider) {
      this.provider = provider;
   }

   public void selected(int index, Node<Form> form) {
      FormBrowserModel.selectForm(this.provider.browser, form);
   }
}
