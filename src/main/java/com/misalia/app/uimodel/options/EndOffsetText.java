package com.misalia.app.uimodel.options;

import com.misalia.app.common.binding.AbstractValueSource;

/**
 * The count of inactive users, as the account manager shows it beside the list.
 */
class EndOffsetText extends AbstractValueSource<String> {
    final UserAccountModel owner;

    EndOffsetText(UserAccountModel owner) {
        this.owner = owner;
    }

    @Override
    public String getValue() {
        // The count of the loaded settings, or of DEFAULT before the first load.
        return Long.toString(owner.accountSettings.inactive);
    }
}
