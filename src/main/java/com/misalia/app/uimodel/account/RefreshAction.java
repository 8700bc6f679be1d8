/*
 * Boolean command that sends a refresh request carrying its flag and applies the reply as a load,
 * leaving no contract selected. It is enabled once a contract set is loaded.
 */
package com.misalia.app.uimodel.account;

import com.misalia.app.common.binding.BooleanCommandBase;
import com.misalia.app.request.admin.contract.RefreshContractsRequest;

/* package */ class RefreshAction extends BooleanCommandBase {
    
    /* package */ RefreshAction(ContractModel owner) {
        this.owner = owner;
    }
    
    public boolean isEnabled() {
        return owner.contractSet != null;
    }
    
    protected void doExecute(boolean enabled) {
        RefreshContractsRequest result = (RefreshContractsRequest) owner.executor.execute(new RefreshContractsRequest(enabled));
        owner.applyLoadResult(result, null);
    }

    final ContractModel owner;
}
