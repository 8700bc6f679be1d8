/*
 * Creates, for any selected item, a list binding over a new ActionItemListProvider for the owning
 * model. The selected item argument is not used.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ListBinding;

class ActionListFactory implements BindingFactory {

    final ActionSpecModel owner;

    ActionListFactory(ActionSpecModel owner) {
        this.owner = owner;
    }

    @Override
    public Binding create(Object selectedItem) {
        return new ListBinding(new ActionItemListProvider(owner));
    }
}
