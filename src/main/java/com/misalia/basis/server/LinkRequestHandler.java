package com.misalia.basis.server;

import com.misalia.basis.security.Principal;
import com.misalia.basis.util.lang.RequestState;

import java.io.Writer;
import java.util.Iterator;
import java.util.Locale;

/**
 * Handles the blocks of a batch request that an add-in sends as lines of text.
 */
public interface LinkRequestHandler {

    /**
     * @return the version of the request lines that the handler reads
     */
    String getVersion();

    /**
     * Reads one request block, its REQUEST line first, and tells what the server must run for it.
     *
     * @param request the block's lines
     * @param responseWriter where the response goes
     * @param connection the object that the requests of one connection share
     * @param principal who sent the request
     * @param state what earlier blocks of the batch left for this one
     */
    ServerResponse dispatch(Iterator<String> request, Writer responseWriter, Object connection, Principal principal,
            Locale locale, RequestState state);
}
