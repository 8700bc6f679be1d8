package com.misalia.app.ledger.model;

/**
 * Local refreshable interface.
 *
 */
public interface Refreshable {

    void refresh();
}
