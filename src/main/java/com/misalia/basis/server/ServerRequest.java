package com.misalia.basis.server;

import com.misalia.basis.message.MessageSink;

import java.util.Locale;

/**
 * A request that the client sends and the server runs; it reports its progress to the message
 * sink that the executor hands it, keeps its result in its own fields and goes back to the client.
 * A plain request does nothing: once the server has answered it, every request that the client
 * sent before it has been run.
 */
public class ServerRequest implements ServerObject {

    private static final long serialVersionUID = 1L;

    /**
     * Runs the request: nothing for a plain request.
     */
    public void handle(MessageSink sink) {
    }

    /** A plain request keeps no status messages for the client. */
    @Override
    public boolean hasDisplay() {
        return false;
    }

    /**
     * @return what the request does, for the list of requests; the class's name unless the request
     *         gives one
     */
    public String getText(final Locale locale) {
        return getClass().getSimpleName();
    }
}
