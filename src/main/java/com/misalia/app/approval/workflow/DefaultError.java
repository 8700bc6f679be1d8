/*
 * Exception whose message is entry "010" of the ProcessMessageCatalog ledger factory, built with
 * no arguments.
 */
package com.misalia.app.approval.workflow;

import com.misalia.basis.core.BasisException;

public final class DefaultError extends BasisException {

    public DefaultError() {
        super(ProcessMessageCatalog.ledgerFactory.getMessage("010", new Object[]{}));
    }
}
