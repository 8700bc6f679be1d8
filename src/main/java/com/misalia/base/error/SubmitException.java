package com.misalia.base.error;

import com.misalia.basis.message.OperationResult;

/**
 * A submission that failed, with the result that tells why; the contributor adds the result to
 * its progress log before it passes the exception on.
 */
public class SubmitException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final OperationResult result;

    /**
     * @param result the result that tells why the submission failed
     */
    public SubmitException(final OperationResult result) {
        super(result == null ? null : result.getMessage(java.util.Locale.getDefault()));
        this.result = result;
    }

    /** The result that tells why the submission failed. */
    public OperationResult getResult() {
        return result;
    }
}
