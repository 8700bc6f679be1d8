package com.misalia.app.api.model.context;

import com.misalia.app.common.localledger.EditionKey;

/**
 * The account that a workspace's ledger is kept under, named by its ledger key.
 */
public interface LedgerAccount {

    EditionKey getLedgerKey();
}
