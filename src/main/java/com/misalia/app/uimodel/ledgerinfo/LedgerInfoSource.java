/*
 * Binding factory for LedgerInfoModel. Every call wraps a new LedgerInfoBinding, created with this
 * factory, in a SourceBinding, and the source argument is not used.
 */
package com.misalia.app.uimodel.ledgerinfo;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.SourceBinding;

class LedgerInfoSource implements BindingFactory {

    final LedgerInfoModel owner;

    LedgerInfoSource(final LedgerInfoModel owner) {
        this.owner = owner;
    }

    public Binding createBinding(final Object source) {
        return new SourceBinding(new LedgerInfoBinding(this));
    }
}
