package com.misalia.app.uimodel.ledger2;

import com.misalia.basis.util.logging.Logger;

/**
 * The messages of the edition comparison, by code, from this package's bundle.
 */
final class Messages {

    static final Logger BUNDLE = new Logger(Messages.class);

    private Messages() {
    }
}
