/*
 * Binding factory that ignores its context and wraps a new ContractPackageProvider in a
 * SourceBinding; the provider reaches the form model through this factory's owner field.
 */
package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.SourceBinding;
import com.misalia.app.common.ui.BindingFactory;

class ContractPackageListener implements BindingFactory {

    final ContractFormModel owner;

    ContractPackageListener(ContractFormModel owner) {
        this.owner = owner;
    }

    @Override
    public Binding createBinding(Object context) {
        return new SourceBinding(new ContractPackageProvider(this));
    }

}
