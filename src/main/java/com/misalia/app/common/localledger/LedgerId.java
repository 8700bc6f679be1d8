package com.misalia.app.common.localledger;

/**
 * The ledgers of an application that the basic administration screens name: the main ledger is
 * the shared workspace's edition.
 */
public final class LedgerId {

    /** The key of the application's main ledger edition. */
    public static final EditionKey MAIN = EditionKey.WORKSPACE;

    private LedgerId() {
    }
}
