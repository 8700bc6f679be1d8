package com.misalia.app.service.command.account;

import com.misalia.app.csvexport.UpdateDesignerManagerAuthorizationTable;
import com.misalia.app.domain.model.workspace.AccountTable;
import com.misalia.basis.core.ExecutionContext;

/**
 * Saves the account screen's table as the application's designer authorization table, for the
 * screen; {@code getResult} gives the table as stored.
 */
public class SaveAccountsCommand extends UpdateDesignerManagerAuthorizationTable {

    private AccountTable result;

    /** The table is one that {@link LoadAccountsCommand} gave. */
    public SaveAccountsCommand(final AccountTable table, final boolean overwrite) {
        super(((AccountRows) table).getTable(), overwrite);
        this.result = table;
    }

    @Override
    public void execute(final ExecutionContext context) {
        // The rows write into the same table object that the update reads.
        ((AccountRows) result).writeBack();
        super.execute(context);
        result = new AccountRows(getAuthorizationTable());
    }

    public AccountTable getResult() {
        return result;
    }
}
