package com.misalia.basis.server;

import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSink;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Runs server requests on the calling thread, each in a database session and its transaction, and
 * logs how long each waited and ran.
 */
public class RequestExecutor {

    private static final Log LOG = LogFactory.getLog(RequestExecutor.class);

    /** Milliseconds the requests of this executor waited before they could start. */
    private final long waited;

    private final SessionRunner sessionRunner;

    public RequestExecutor(final long waited, final SessionRunner sessionRunner) {
        this.waited = waited;
        this.sessionRunner = sessionRunner;
    }

    /**
     * Runs the request, handing it the sink; an exception of the request reaches the caller.
     */
    public void execute(final ServerRequest request, final MessageSink sink) {
        final long start = System.currentTimeMillis();
        try {
            sessionRunner.runWork(session -> request.handle(sink));
        } finally {
            if (LOG.isDebugEnabled()) {
                LOG.debug(request.getClass().getName() + ": waited " + waited + " ms, ran "
                        + (System.currentTimeMillis() - start) + " ms");
            }
        }
    }
}
