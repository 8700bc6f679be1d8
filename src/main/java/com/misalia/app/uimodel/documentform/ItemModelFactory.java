/*
 * Value-model factory for the action panel: each create call ignores the bean and returns a new
 * ListSourceValueModel over a new ValueListSource bound to the same panel.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.ListSourceValueModel;
import com.misalia.app.common.binding.ValueModelFactory;
import com.misalia.framework.binding.value.ValueModel;

class ItemModelFactory implements ValueModelFactory {
   final ActionPanel owner;

   ItemModelFactory(ActionPanel owner) {
      this.owner = owner;
   }

   @Override
   public ValueModel create(Object bean) {
      return new ListSourceValueModel(new ValueListSource(this.owner));
   }
}
