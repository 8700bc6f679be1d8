package com.misalia.core.store;

import com.misalia.basis.message.OperationResult;
import com.misalia.basis.message.ResultStatus;

import java.util.Locale;

/**
 * A message that a browser's document is given with an answer of the server (why its data may not
 * be used): a {@link com.misalia.basis.message.FormMessage}.
 */
public interface FormMessage extends com.misalia.basis.message.FormMessage {

    /** The result as such a message; null for null. */
    static FormMessage of(final OperationResult result) {
        if (result == null || result instanceof FormMessage) {
            return (FormMessage) result;
        }
        return new FormMessage() {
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
        };
    }
}
