package com.misalia.client.remote;

import com.misalia.client.command.CommandBus;

/**
 * The command bus that the contract and process list models send their requests on.
 */
public interface RequestExecutor extends CommandBus {

    /** The signed-in user (the account's id) as text; null before sign-in. */
    default String getUserName() {
        final Object account = getAccountId();
        return account == null ? null : String.valueOf(account);
    }
}
