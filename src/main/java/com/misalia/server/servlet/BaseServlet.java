/*
 * Base for servlets that log through a subclass-supplied logger and answer failures in plain text.
 * It reads the client locale from the x-locale header and delegates authentication to
 * AuthenticateFlow. sendErrors writes a status, an x-response-type header and each message's text.
 * handleError picks between a fixed 503 reply for out-of-memory and a 500 reply built from the
 * converted throwable.
 */
package com.misalia.server.servlet;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageHolder;
import com.misalia.basis.message.MessageLogs;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.lang.LocaleHelper;
import com.misalia.basis.util.logging.DebugLogger;
import com.misalia.basis.validation.ValidationException;
import com.misalia.security.authentication.AuthenticateFlow;
import com.misalia.web.ErrorResponder;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;

abstract class BaseServlet extends HttpServlet implements MessageSink {

    /**
     * 16384 bytes, shared with subclasses.
     */
    protected final static int bufferSize = 0x4000;
    protected final static Charset charset = Charsets.DEFAULT_CHARSET;

    private final static Class selfClass = BaseServlet.class;
    private final static DebugLogger log = new DebugLogger(selfClass);

    protected abstract Log getLogger();

    /**
     * MessageSink entry point: messages go to the subclass's logger only, not to the client.
     */
    public void show(Message message) {
        MessageLogs.log(getLogger(), message);
    }

    boolean authenticate(HttpServletRequest req, HttpServletResponse resp, Locale locale) {
        return AuthenticateFlow.verifyUserContext(req, resp, locale, getLogger());
    }

    Locale getLocale(HttpServletRequest req) {
        // A missing or blank header, such as "  ", trims to null and yields English. Any other
        // value is handed to LocaleHelper.parse.
        String headerValue = TextUtils.trimToNull(req.getHeader("x-locale"));
        return headerValue == null ? Locale.ENGLISH : LocaleHelper.parse(headerValue);
    }

    protected static void sendErrors(HttpServletResponse resp, int status, Throwable t, List<Message> messages, Locale locale) {
        try {
            resp.setStatus(status);
            resp.setContentType("text/plain");
            // A null t counts as an error, not as a validation failure.
            final boolean isValidation = t != null && t instanceof ValidationException;
            if (log.isDebugEnabled()) {
                log.debugValue(" VALIDATION FAILED", isValidation);
            }
            // Clients tell validation failures from other errors by this header, not by the status
            // code.
            resp.setHeader("x-response-type", isValidation ? com.misalia.basis.server.ResponseType.VALIDATION.toString() : com.misalia.basis.server.ResponseType.ERROR.toString());
            final ServletOutputStream out = resp.getOutputStream();
            final OutputStreamWriter writer = new OutputStreamWriter(out, charset);
            for (Message message : messages) {
                if (log.isDebugEnabled()) {
                    log.debugValue("SENDING ERROR MESSAGE", message.getText(locale));
                }
                // Messages are written in list order. An empty list sends only the status and
                // headers.
                ServletErrors.writeErrorInfo(message, writer, locale);
            }
            resp.flushBuffer();
        } catch (IOException ioe) {
            ioe.printStackTrace();
            throw new RuntimeException(ioe);
        }
    }

    /**
     * Handles the given exception, attempts to send the error reply, and logs
     * messaging to the server log also.
     */
    protected void handleError(Throwable t, HttpServletResponse resp, Locale locale) {
        // Out-of-memory skips logAndConvert. It is answered with 503 and a fixed message, which is
        // also logged.
        if (t instanceof OutOfMemoryError) {
            final Message message = ServletErrors.FUSION_PLACE_MESSAGE;
            new ErrorResponder(resp).sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, t, message, locale);
            MessageLogs.log(getLogger(), message);
        } else {
            // logAndConvert always returns a MessageHolder, a MessageListException among others.
            // Every other error is answered with 500.
            final MessageHolder e = (MessageHolder) ServletErrors.logAndConvert(t, getLogger());
            // The converted holder is passed as the throwable, so a converted ValidationException
            // still gets the VALIDATION header, with status 500.
            sendErrors(resp, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, (Throwable) e, e.getMessages(), locale);
        }
    }
}
