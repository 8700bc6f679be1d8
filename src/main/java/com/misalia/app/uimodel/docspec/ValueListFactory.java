/*
 * Binding factory for the value field table choices. It ignores its argument and returns a new
 * CachedListModel over a ValueSelectionSource bound to this factory's owner.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.model.CachedListModel;

class ValueListFactory implements BindingFactory {
    final LedgerColumnModel owner;

    ValueListFactory(LedgerColumnModel owner) {
        this.owner = owner;
    }

    public Binding create(Object value) {
        return new CachedListModel(new ValueSelectionSource(this));
    }
}
