/*
 * Deletes one user account as an UPDATE-mode server operation, unless an injected
 * ProtectedUserNames guard matches the account's name. In that case nothing is deleted and
 * isDeletionBlocked reports true afterwards. execute looks the account up before deciding, so its
 * name can be both logged and checked. getLogTarget identifies the operation by the id given to
 * the constructor.
 */
package com.misalia.app.admin.task;

import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.app.protecteduser.ProtectedUserNames;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.domain.system.model.UserAccountOperations;
import com.misalia.app.api.auth.account.UserAccountService;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.inject.Injectable;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerOperation;
import com.misalia.basis.server.OperationMode;

import javax.inject.Inject;

/**
 * This is an administrative task to delete a specific user account.
 * Protected user accounts are not deleted.
 *
 */
public class DeleteUserAccountTask extends ServerOperation implements Injectable {

    private UserAccountId account;
    /**
     * Passed unchanged to deleteAccount; what it changes is decided by the operations object.
     */
    private boolean forceDelete;
    /**
     * Transient, so it is not part of the serialized task. When it is null, execute deletes
     * without any name check.
     */
    @Inject
    private transient ProtectedUserNames deletionGuard;
    /**
     * Set only inside execute, so it is meaningful only after execute has run.
     */
    private boolean deletionBlocked = false;
    /**
     * Constructs a task for deleting a user account.
     *
     * @param account
     *            for which to delete the user account
     */
    public DeleteUserAccountTask(final UserAccountId account, final boolean forceDelete) {
        super(OperationMode.UPDATE);
        this.account = account;
        this.forceDelete = forceDelete;
    }

    @Override
    public void execute(final ExecutionContext context) {
        final UserAccountOperations operations = ServiceLocator.get(UserAccountService.class)
                .getOperations();
        // The name is read from the returned account without a null check, so the id must resolve
        // to an account.
        final UserAccount userAccount = operations.getAccount(account);
        // String.valueOf logs a null name as "null" instead of throwing.
        addLogDetail("USER-ACCOUNT=" + String.valueOf(userAccount.getUserAccountName()));
        // The guard is consulted before deleteAccount, so a matching name leaves the account
        // untouched.
        if (null != deletionGuard && deletionGuard.matches(userAccount.getUserAccountName())) {
            deletionBlocked = true;
        } else {
            operations.deleteAccount(account, forceDelete);
        }
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            { "en", "Delete User Account" },
            { "ja", "ユーザアカウント削除" } });
    }

    @Override
    protected String getLogTarget() {
        // Concatenation turns a null id into "null" rather than throwing.
        return "" + account;
    }

    public boolean isDeletionBlocked() {
        return deletionBlocked;
    }
}
