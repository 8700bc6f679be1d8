/*
 * Toggle action that switches the selected user account active or inactive on the server; it is
 * enabled only while a row is selected in the owning UserAccountModel.
 */
package com.misalia.app.uimodel.options;

import com.misalia.app.common.model.AbstractToggleAction;
import com.misalia.app.service.command.admin.SetAccountActiveCommand;
import com.misalia.app.service.query.CheckAccountQuery;
import com.misalia.basis.messages.UserMessageException;

class AccountEnabledToggle extends AbstractToggleAction {
    final UserAccountModel owner;

    AccountEnabledToggle(UserAccountModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean isEnabled() {
        return owner.getSelectedAccount() != null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Queries the server about the selected account first; a true result aborts with message
        // 004 and nothing is changed. A selected row is required, since getSelectedAccount is
        // dereferenced.
        CheckAccountQuery check = owner.service.execute(new CheckAccountQuery(owner.getSelectedAccount().getAccountName()));
        if (check.getResult()) {
            throw new UserMessageException(ErrorMessages.LOGGER.get(ErrorMessages.ERROR_CODE_004));
        }
        owner.service.execute(new SetAccountActiveCommand(owner.getSelectedAccount().getId(), enabled));
        // Reloads all account data so the table shows the new active state.
        owner.loadAccountData();
    }
}
