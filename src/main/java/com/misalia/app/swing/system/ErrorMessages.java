package com.misalia.app.swing.system;

import com.misalia.base.core.LabeledError;

/**
 * The warnings of the system menu's actions (the codes of {@link MfaErrorCodes}), as labelled
 * errors.
 */
final class ErrorMessages {

    static final ErrorMessages MESSAGES = new ErrorMessages();

    private ErrorMessages() {
    }

    /** The warning of the code, with the arguments put in. */
    LabeledError create(String code, Object[] args) {
        return new LabeledError(MfaErrorCodes.errorFactory.create(code, args));
    }
}
