/*
 * Creates a source binding over a new RuleTableProvider for the owning model and ignores the
 * selected item. ActionSpecModel uses it for the section table.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.SourceBinding;

class ActionSectionFactory implements BindingFactory {

    final ActionSpecModel owner;

    ActionSectionFactory(ActionSpecModel owner) {
        this.owner = owner;
    }

    @Override
    public Binding create(Object selectedItem) {
        return new SourceBinding(new RuleTableProvider(owner));
    }
}
