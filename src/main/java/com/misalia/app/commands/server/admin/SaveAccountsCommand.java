package com.misalia.app.commands.server.admin;

import com.misalia.app.model.data.ledger.ItemListHolder;

/**
 * Saves the authorities screen's table as the application's designer authorization table, for that
 * screen; {@code getResult} gives the table as stored.
 */
public class SaveAccountsCommand extends com.misalia.app.service.command.account.SaveAccountsCommand {

    /** The table is one that {@link LoadAccountsCommand} gave. */
    public SaveAccountsCommand(final ItemListHolder table, final boolean overwrite) {
        super(table, overwrite);
    }

    @Override
    public ItemListHolder getResult() {
        return (ItemListHolder) super.getResult();
    }
}
