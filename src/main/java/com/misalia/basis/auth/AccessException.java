package com.misalia.basis.auth;

import java.util.Locale;

import com.misalia.basis.message.OperationResult;
import com.misalia.basis.message.ResultStatus;

/**
 * Thrown when signing in to the server fails (unknown account, wrong password, no connection):
 * the detail says why.
 */
public class AccessException extends RuntimeException implements OperationResult {

    private static final long serialVersionUID = 1L;

    private final String detail;

    public AccessException(final String detail, final Throwable cause) {
        super(detail, cause);
        this.detail = detail;
    }

    public AccessException(final String detail) {
        this(detail, null);
    }

    /** Why the sign-in failed. */
    public String getDetail() {
        return detail;
    }

    /** The failure as a result that a dialog shows: its detail, in every locale. */
    public OperationResult getResult() {
        return this;
    }

    @Override
    public String getMessage(final Locale locale) {
        return detail;
    }

    @Override
    public String format(final Locale locale) {
        return detail;
    }

    @Override
    public ResultStatus getStatus() {
        return ResultStatus.ERROR;
    }
}
