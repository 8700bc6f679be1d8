package com.misalia.basis.runtime;

import com.misalia.basis.message.OperationResult;
import com.misalia.basis.message.ResultStatus;

import java.util.Locale;

/**
 * Why an operation was refused, as the Manager model hands it to its listener: a result with its
 * text and status.
 */
public interface ErrorInfo extends OperationResult {

    /** The result as error info; null for null. */
    static ErrorInfo of(final OperationResult result) {
        if (result == null || result instanceof ErrorInfo)
            return (ErrorInfo) result;
        return new ErrorInfo() {
            @Override
            public String getMessage(Locale locale) {
                return result.getMessage(locale);
            }

            @Override
            public String format(Locale locale) {
                return result.format(locale);
            }

            @Override
            public ResultStatus getStatus() {
                return result.getStatus();
            }

            @Override
            public com.misalia.basis.message.ResultKind getType() {
                return result.getType();
            }
        };
    }
}
