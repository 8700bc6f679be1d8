package com.misalia.app.ledger.model;

/**
 * Local provider interface for ledger providers.
 *
 */
public interface Providers {

    LocaleCatalog getSource();

    ToggleFlags getRenderer();

    LedgerHolder getHandler();

    /**
     * The tracker is reachable here only as a Toggle, so through this view it can only be switched
     * on or off.
     */
    Toggle getTracker();
}
