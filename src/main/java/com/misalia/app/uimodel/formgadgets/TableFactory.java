/*
 * Builds the form table's binding: each call ignores its argument and returns a new table binding
 * over a fresh source reading this factory's model.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.TableBinding;

class TableFactory implements BindingFactory {

  final ImportFormModel model;

  TableFactory(ImportFormModel model) {
    this.model = model;
  }

  @Override
  public Binding create(Object userData) {

    TableBinding vf = new TableBinding(false,
        new TableSource(this));

    return vf;
  }

}
