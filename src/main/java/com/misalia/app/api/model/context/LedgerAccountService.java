package com.misalia.app.api.model.context;

import com.misalia.app.common.localledger.EditionKey;
import com.misalia.basis.message.MessageSink;

/**
 * The ledger accounts of one application.
 */
public interface LedgerAccountService {

    /**
     * Null when no account is kept under the key.
     */
    LedgerAccount find(EditionKey key);

    /**
     * Removes the account and its ledger data; problems go to the sink when one is given.
     */
    void delete(LedgerAccount account, MessageSink sink, boolean force);
}
