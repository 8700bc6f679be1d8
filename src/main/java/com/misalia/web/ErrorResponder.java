/*
 * Reports a failure to the HTTP client without a body: it sets the given status, one header
 * marking the reply as a validation or general error, and one header carrying the message text
 * encoded for the caller's locale, then commits the response.
 */
package com.misalia.web;

import com.misalia.basis.message.Message;
import com.misalia.basis.validation.ValidationException;
import com.misalia.basis.server.ResponseType;
import com.misalia.basis.util.logging.Logger;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.http.HttpServletResponse;

public class ErrorResponder {

    private static final Class type = ErrorResponder.class;
    private static final Logger logger = new Logger(type);

    private HttpServletResponse response;

    public ErrorResponder(final HttpServletResponse response) {
        this.response = response;
    }

    public void sendError(
            final int httpStatus,
            final Throwable error,
            final Message message,
            final Locale locale
    ) {

        try {

            if (logger.isDebugEnabled())
                logger.debug("SENDING ERROR MESSAGE", message.getText(locale));

            this.response.setStatus(httpStatus);

            // A null error counts as a general error, since instanceof is false for null.
            final boolean isValidator = (error != null && error instanceof ValidationException);
            if (logger.isDebugEnabled()) logger.debug("VALIDATION FAILED", isValidator);

            this.response.setHeader(
                "x-response-type",
                isValidator ? ResponseType.VALIDATION.toString() : ResponseType.ERROR.toString()
            );

            // The header carries the encoded form of the text, while the plain text is only
            // written to the debug log.
            this.response.setHeader(
                "x-message",
                message.getEncodedText(locale)
            );

            // Flushing commits the status and headers, so later writes to this response cannot
            // change them.
            this.response.flushBuffer();

        } catch (final IOException ioe) {
            ioe.printStackTrace();
            // The IOException is rethrown unchecked so that callers need not declare it.
            throw new RuntimeException(ioe);
        }

    }

}
