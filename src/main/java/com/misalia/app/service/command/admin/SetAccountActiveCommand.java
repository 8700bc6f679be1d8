/*
 * Sets a user account's active state on the server: execute gets the stored account through the
 * account service's operations, sets its inactive flag to the opposite of the requested state and
 * writes it back, after adding the account and state to the log detail.
 */
package com.misalia.app.service.command.admin;

import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.domain.system.model.UserAccountOperations;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * Makes a user account active or inactive, as the account manager's toggle sets it.
 */
public class SetAccountActiveCommand extends ServerOperation {

    private final UserAccountId account;
    private final boolean active;

    public SetAccountActiveCommand(final UserAccountId account, final boolean active) {
        this.account = account;
        this.active = active;
    }

    @Override
    public void execute(final ExecutionContext context) {
        final UserAccountOperations operations = ServiceLocator.get(UserAccountService.class).getOperations();
        // The detail is added before the lookup, so it is already set even if getAccount or
        // updateAccount throws.
        addLogDetail("USER-ACCOUNT=" + account + " ACTIVE=" + active);
        final UserAccount stored = operations.getAccount(account);
        // The stored flag is the negation, so active=true gives setInactive(false).
        stored.setInactive(!active);
        operations.updateAccount(stored, false);
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            { "en", "Set User Account Active" },
            { "ja", "\u30e6\u30fc\u30b6\u30a2\u30ab\u30a6\u30f3\u30c8\u6709\u52b9\u5316\u8a2d\u5b9a" } });
    }
}
