package com.misalia.app.common.ui;

import com.misalia.basis.message.OperationResult;
import com.misalia.basis.validation.ValidationException;

/**
 * The base of a command that its caller runs with arguments of its own: {@link #isExecutable()}
 * says whether it may run now, and {@link #getValidationResult()} why it must not (null when it
 * may), which {@link #check()} throws.
 */
public abstract class BaseCommand {

    protected BaseCommand() {
    }

    public abstract boolean isExecutable();

    /** Why the command must not run now; null when it may. */
    protected OperationResult getValidationResult() {
        return null;
    }

    /** Throws the reason why the command must not run, if there is one. */
    public final void check() {
        final OperationResult result = getValidationResult();
        if (result != null) {
            throw new ValidationException(result);
        }
    }
}
