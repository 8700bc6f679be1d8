/*
 * Read-only text source giving the revision of the owner's current AccountSettings as a decimal
 * string, read afresh on each call.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.binding.AbstractValueSource;

class AccountRevisionField extends AbstractValueSource<String> {
    final UserAccountModel owner;

    AccountRevisionField(UserAccountModel owner) {
        this.owner = owner;
    }

    @Override
    public String getValue() {
        return Long.toString(owner.accountSettings.revision);
    }
}
