/*
 * Builds the group list's binding: each call ignores its argument and returns a new list binding
 * over a fresh source tied to this factory's model.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ListBinding;

class ListFactory implements BindingFactory {

  final ImportFormModel model;

  ListFactory(ImportFormModel model) {
    this.model = model;
  }

  @Override
  public Binding create(Object userData) {

    return new ListBinding(new ListSource(this));
  }
}
