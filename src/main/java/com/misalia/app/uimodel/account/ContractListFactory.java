/*
 * Creates the cached view of the confirmed-contract table that the owner's view cache keeps under
 * this factory. The restore point argument is ignored.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.binding.CachedView;
import com.misalia.app.common.binding.ViewFactory;
import com.misalia.app.common.binding.ViewHandle;

/* package */ class ContractListFactory implements ViewFactory {

    ContractListFactory(ContractModel owner) {
        this.owner = owner;
    }
    
    public ViewHandle create(Object restorePoint) {
        return new CachedView(
            new ContractListProvider(this));
    }
    
    final ContractModel owner;
}
