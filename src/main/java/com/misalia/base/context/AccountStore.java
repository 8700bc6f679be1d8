package com.misalia.base.context;

import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.message.ResultStatus;

import java.util.Locale;

/**
 * Where a form's work reports to: it shows that the work is busy and shows its messages (a {@link
 * Configuration}).
 */
public interface AccountStore extends Configuration {

    /** Shows the text of the work's outcome (of the transfer tasks), as information. */
    default void setMessage(final String text) {
        onResult(new OperationResult() {
            @Override
            public String getMessage(Locale locale) {
                return text;
            }

            @Override
            public String format(Locale locale) {
                return text;
            }

            @Override
            public ResultStatus getStatus() {
                return ResultStatus.INFO;
            }
        });
    }
}
