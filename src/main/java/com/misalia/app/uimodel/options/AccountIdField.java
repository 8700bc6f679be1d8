/*
 * Read-only text source giving the id of the owner's current AccountSettings as a decimal string;
 * an id of 42 gives "42".
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.binding.AbstractValueSource;

class AccountIdField extends AbstractValueSource<String> {
    final UserAccountModel owner;

    AccountIdField(UserAccountModel owner) {
        this.owner = owner;
    }

    @Override
    public String getValue() {
        return Long.toString(owner.accountSettings.id);
    }
}
