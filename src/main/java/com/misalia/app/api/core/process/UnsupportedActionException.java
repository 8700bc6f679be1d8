package com.misalia.app.api.core.process;

import com.misalia.app.api.ledger.process.ProcessStatus;
import com.misalia.basis.message.MessageException;

/**
 * Thrown when a business process is asked for an action that its status does not allow.
 */
public class UnsupportedActionException extends MessageException {

    public UnsupportedActionException(final ProcessStatus status, final ProcessActionType action) {
        super("Action [" + action + "] is not supported in process status [" + status + "].");
    }
}
