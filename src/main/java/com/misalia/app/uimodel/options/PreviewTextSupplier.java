package com.misalia.app.uimodel.options;

import com.misalia.app.common.binding.AbstractValueSource;
import com.misalia.app.domain.core.cache.UserAccount;

/**
 * The number of listed accounts that are authorized as designers, as the account manager shows it
 * beside the list; blank before the first load.
 */
class PreviewTextSupplier extends AbstractValueSource<String> {
    final UserAccountModel owner;

    PreviewTextSupplier(UserAccountModel owner) {
        this.owner = owner;
    }

    @Override
    public String getValue() {
        if (owner.accountIds == null) {
            return "";
        }
        int designers = 0;
        for (UserAccount account : owner.accountIds) {
            if (account.isAuthorizedAsDesigner()) {
                designers++;
            }
        }
        return Integer.toString(designers);
    }
}
