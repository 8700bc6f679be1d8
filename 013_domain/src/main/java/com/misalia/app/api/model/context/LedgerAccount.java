package com.misalia.app.api.model.context;

import com.misalia.app.common.localledger.LedgerKey;

/**
 * The account that a workspace's ledger is kept under, named by its ledger key.
 */
public interface LedgerAccount {

    LedgerKey getLedgerKey();
}
