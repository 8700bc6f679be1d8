package com.misalia.basis.server;

import com.misalia.basis.message.MessageSink;

import java.util.Locale;

/**
 * A request that the client sends and the server runs; it reports its progress to the message
 * sink that the executor hands it, keeps its result in its own fields and goes back to the client.
 */
public abstract class ServerRequest implements ServerObject {

    private static final long serialVersionUID = 1L;

    /**
     * Runs the request.
     */
    public abstract void handle(MessageSink sink);

    /**
     * @return what the request does, for the list of requests; the class's name unless the request
     *         names it
     */
    public String getText(final Locale locale) {
        return getClass().getSimpleName();
    }
}
