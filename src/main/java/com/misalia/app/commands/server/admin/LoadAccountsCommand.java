package com.misalia.app.commands.server.admin;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.data.ledger.ItemListHolder;

/**
 * Loads an application's designer authorization table, for the authorities screen: the account
 * screen's command, whose table is an {@link ItemListHolder}.
 */
public class LoadAccountsCommand extends com.misalia.app.service.command.account.LoadAccountsCommand {

    /** The context is the application whose authorizations are edited. */
    public LoadAccountsCommand(final ApplicationId context) {
        super(context);
    }

    @Override
    public ItemListHolder getResult() {
        return (ItemListHolder) super.getResult();
    }
}
