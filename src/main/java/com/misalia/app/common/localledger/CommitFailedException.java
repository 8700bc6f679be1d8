package com.misalia.app.common.localledger;

import com.misalia.basis.core.BasisException;

/**
 * Failure whose message is looked up by the code "007".
 */

public final class CommitFailedException extends BasisException {

    /**
     * The message text is read from the ledger message bundle.
     */
    CommitFailedException()
    {
        super( LogMessageIds.logger.getPlainMessage( "007" ) );
    }
}
