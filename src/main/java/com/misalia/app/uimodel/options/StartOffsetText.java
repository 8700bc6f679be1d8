package com.misalia.app.uimodel.options;

import com.misalia.app.common.binding.AbstractValueSource;

/**
 * The licence's count of view-only users, as the account manager shows it beside the list.
 */
class StartOffsetText extends AbstractValueSource<String> {
    final UserAccountModel owner;

    StartOffsetText(UserAccountModel owner) {
        this.owner = owner;
    }

    @Override
    public String getValue() {
        // The count of the loaded settings, or of DEFAULT before the first load.
        return Long.toString(owner.accountSettings.viewOnly);
    }
}
