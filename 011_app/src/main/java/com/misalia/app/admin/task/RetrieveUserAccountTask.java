package com.misalia.app.admin.task;

import com.misalia.app.domain.system.model.UserAccount;
import com.misalia.app.domain.system.model.UserAccountOperations;
import com.misalia.app.domain.system.model.UserAccountService;
import com.misalia.basis.base.DisplayText;
import com.misalia.basis.base.TaskContext;
import com.misalia.basis.kit.types.LocalizedString;
import com.misalia.basis.lookup.Services;
import com.misalia.basis.server.ServerTask;

/**
 * This is an account administration task to retrieve a single user account.
 *
 */
public class RetrieveUserAccountTask extends ServerTask {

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
    public void execute(final TaskContext context) {
        final UserAccountOperations operations = Services.of(
                UserAccountService.class).getUserAccountOperations();
        // The name is resolved to an id first, and the lookup uses that id, not the raw string.
        account = operations.findAccount(operations.resolveId(accountName)).require();
        // Logged only after the lookup has produced an account.
        addLogDetail("USER-ACCOUNT=" + String.valueOf(account.getRole()));
    }

    public UserAccount getAccount() {
        return account;
    }

    @Override
    protected DisplayText getDisplayName() {
        return LocalizedString.of(new String[][]{
                { "en", "Retrieve User Account" },
                { "ja", "ユーザアカウント取得" } });
    }

    @Override
    protected String getTarget() {
        // A null name gives the target "null", by string concatenation.
        return "" + accountName;
    }
}
