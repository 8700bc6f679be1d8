package com.misalia.app.service.command.account;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.RetrieveApplicationAuthorizationTable;
import com.misalia.app.domain.model.workspace.AccountTable;
import com.misalia.basis.core.ExecutionContext;

/**
 * Loads an application's designer authorization table, for the account screen;
 * {@code getResult} gives it as the screen's {@link AccountTable}.
 */
public class LoadAccountsCommand extends RetrieveApplicationAuthorizationTable {

    private AccountTable result;

    /** The context is the application whose authorizations are edited. */
    public LoadAccountsCommand(final ApplicationId context) {
        super(context);
    }

    @Override
    public void execute(final ExecutionContext context) {
        super.execute(context);
        result = new AccountRows(getAuthorizationTable());
    }

    public AccountTable getResult() {
        return result;
    }
}
