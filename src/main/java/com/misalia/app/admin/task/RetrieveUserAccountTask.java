package com.misalia.app.admin.task;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.domain.system.model.UserAccountOperations;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerOperation;

/**
 * This is an account administration task to retrieve a single user account.
 *
 */
public class RetrieveUserAccountTask extends ServerOperation {

    private String accountName;
    private UserAccount account;

    /**
     * Constructs a task for retrieving the specified user account.
     *
     * @param nameOrIdentifier
     *            name or identifier of the user account to retrieve
     */
    public RetrieveUserAccountTask(
    		final String nameOrIdentifier) {
        // Kept as given; resolving it to an id waits until execute.
        this.accountName = nameOrIdentifier;
    }

    @Override
    public void execute(final ExecutionContext context) {
        final UserAccountOperations operations = ServiceLocator.get(
                UserAccountService.class).getOperations();
        // The name is resolved to an id first, and the lookup uses that id, not the raw string.
        account = operations.getAccount(operations.resolveId(accountName));
        // The locales that the account may choose from go with it to the client.
        account.loadLocales();
        // Logged only after the lookup has produced an account.
        addLogDetail("USER-ACCOUNT=" + String.valueOf(account.getUserAccountName()));
    }

    public UserAccount getAccount() {
        return account;
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][]{
                { "en", "Retrieve User Account" },
                { "ja", "ユーザアカウント取得" } });
    }

    @Override
    protected String getLogTarget() {
        // A null name gives the target "null", by string concatenation.
        return "" + accountName;
    }
}
