/*
 * Declares what a form dialog needs: the catalog, a way to create an action for a selected form
 * entry given a Runnable listener, a catalog import task, and a readiness flag.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.FormAction;
import com.misalia.app.process.store.catalog.Catalog;
import com.misalia.app.process.store.catalog.CatalogTask;
import com.misalia.app.process.store.form.Form;
import com.misalia.core.ui.item.Entry;

public interface FormContext {
  /**
   * @return catalog
   */
  Catalog getCatalog();

  /**
   * Creates a new action.
   *
   * @return action
   */
  FormAction createAction(Entry<Form> selected, Runnable enabledListener);

  CatalogTask getImportTask();

  boolean isReady();

}
