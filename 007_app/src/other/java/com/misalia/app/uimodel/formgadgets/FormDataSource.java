/*
 * Adapts FormGadgetModel to a wizard page: the raw data is the loaded form-lists request and the
 * tree is the one the model built from it.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.model.ExecuteWizardPage;
import com.misalia.app.common.model.TreeSource;

/**
 * Data source behind the form tree.
 */
class FormDataSource implements ExecuteWizardPage {
   final FormGadgetModel owner;

   FormDataSource(FormGadgetModel FormGadgetModel) {
      this.owner = FormGadgetModel;
   }

   @Override
   public Object getData() {
      // Reads the owner's field on each call, so it returns null until loadForms has run.
      return owner.formLists;
   }

   @Override
   public TreeSource getTree() {
      return owner.formTree;
   }
}
