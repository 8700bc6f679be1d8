package com.misalia.basis.server;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSink;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Runs server requests on the calling thread and logs how long each waited and ran.
 */
public class RequestExecutor {

    private static final Log LOG = LogFactory.getLog(RequestExecutor.class);

    /** Milliseconds the requests of this executor waited before they could start. */
    private final long waited;

    public RequestExecutor(final long waited) {
        this.waited = waited;
    }

    /**
     * Runs the request, handing it the sink; an exception of the request reaches the caller.
     */
    public void execute(final ServerRequest request, final MessageSink sink) {
        final long start = System.currentTimeMillis();
        try {
            request.handle(sink);
        } finally {
            if (LOG.isDebugEnabled()) {
                LOG.debug(request.getClass().getName() + ": waited " + waited + " ms, ran "
                        + (System.currentTimeMillis() - start) + " ms");
            }
        }
    }
}
