/*
 * Reads a line-based batch: optional API-VERSION and COMMAND-DESC lines, then blocks from a
 * REQUEST line to an END-REQUEST line. Each block's lines, REQUEST line first, go to the handler's
 * dispatch together with one RequestState shared by all blocks. The returned parts are collected
 * into lists and a lock map, in block order. The caller reads these package-visible fields after
 * process returns.
 */
package com.misalia.server.servlet;

import com.misalia.basis.message.MessageException;
import com.misalia.basis.security.Principal;
import com.misalia.basis.server.LinkRequestHandler;
import com.misalia.basis.server.RequestCall;
import com.misalia.basis.server.ServerResponse;
import com.misalia.basis.util.lang.RequestState;

import java.io.BufferedReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.locks.Lock;

/**
 * Batch Request parser
 */
class RequestParser {

    /**
     * Handed unchanged to every dispatch call.
     */
    private final Object monitor;
    final Principal config;
    final BufferedReader reader;
    final Writer writer;
    final Locale locale;
    final LinkRequestHandler handler;

    final List<RequestCall> requests = new ArrayList();
    final List<Runnable> retrievalRunnables = new ArrayList();
    final List<Runnable> firstResponses = new ArrayList();
    final List<Runnable> secondResponses = new ArrayList();
    /**
     * Keyed and sorted by name. A later block's lock under the same name replaces the earlier one.
     */
    final SortedMap<String, Lock> locks = new TreeMap();
    String commandDesc = null;
    String apiVersion = null;

    // request state
    boolean inRequest = false;

    // most recently read line
    private String line;

    RequestParser(Principal config, Object monitor, BufferedReader reader, Writer writer, Locale locale, LinkRequestHandler handler) {
        this.config = config;
        this.monitor = monitor;
        this.reader = reader;
        this.writer = writer;
        this.locale = locale;
        this.handler = handler;
    }

    /**
     * Reads a batch request from the reader.
     */
    void process() {

        //passed between all REQUEST blocks
        final RequestState tracker = new RequestState();
        // Lines are trimmed on reading, so whitespace-only lines count as empty below.
        inRequest = false;
        List<String> requestLines = null;

        // process lines
        while (readLine()) {

            if (!inRequest) {
                if (line.length() == 0) {
                    continue;
                } else if (line.startsWith("API-VERSION")) {
                    apiVersion = parseValue();
                    AccessRequestServlet.log.debugValue("API-VERSION", apiVersion);
                } else if (line.startsWith("COMMAND-DESC")) {
                    commandDesc = parseValue();
                    AccessRequestServlet.log.debugValue("COMMAND-DESC", commandDesc);
                } else if (line.startsWith("REQUEST")) {
                    AccessRequestServlet.log.debug(line);
                    // Checked at every REQUEST, so an API-VERSION line between blocks applies to
                    // the following blocks only.
                    checkVersion();
                    inRequest = true;
                    requestLines = new ArrayList();
                    requestLines.add(line);
                } else {
                    // Any other line outside a block is ignored.
                    continue;
                }
            } else if (line.startsWith("END-REQUEST")) {
                AccessRequestServlet.log.debug("END-REQUEST");
                final Iterator<String> lineBlock = requestLines.iterator();
                // The handler may write to the shared writer during dispatch.
                final ServerResponse methodCalls = handler.dispatch(lineBlock, writer, monitor, config, locale, tracker);
                requestLines = null;
                // Locks are merged only when the block yields a reflection call.
                if (methodCalls.reflectionCall != null) {
                    AccessRequestServlet.log.debug("ADDING REFLECTION RUNNABLE");
                    requests.add(methodCalls.reflectionCall);
                    locks.putAll(methodCalls.locks);
                }
                if (methodCalls.retrievalRunnable != null) {
                    AccessRequestServlet.log.debug("ADDING RETRIEVAL RUNNABLE");
                    retrievalRunnables.add(methodCalls.retrievalRunnable);
                }
                if (methodCalls.response1Runnable != null) {
                    AccessRequestServlet.log.debug("ADDING RESPONSE1 RUNNABLE");
                    firstResponses.add(methodCalls.response1Runnable);
                }
                if (methodCalls.response2Runnable != null) {
                    AccessRequestServlet.log.debug("ADDING RESPONSE2 RUNNABLE");
                    secondResponses.add(methodCalls.response2Runnable);
                }
                inRequest = false;
            } else {
                // A block still open at end of input is never dispatched; its lines are dropped.
                requestLines.add(line);
            }
        }
    }

    /**
     * Checks the supplied version against the supported version.
     */
    private void checkVersion() {
        if (apiVersion == null) {
            // A missing version is stored as "1.0", so later checks reuse it.
            apiVersion = "1.0";
        }
        if (!apiVersion.equals(handler.getVersion())) {
            // A mismatch aborts process. Parts from blocks already dispatched stay in the lists.
            throw new MessageException(ServletErrors.MESSAGES.getMessage("030", new Object[]{apiVersion, handler.getVersion()}));
        }
    }

    /**
     * Returns the text of the most recently read request line.
     */
    String getLine() {
        return line;
    }

    /**
     * Parses the value part of a line[key=value] and ignores the key.
     */
    private String parseValue() {
        if (line == null) {
            return null;
        }
        final int pos = line.indexOf('=');
        if (pos == -1) {
            return null;
        }
        // Splits at the first '='. For example, "COMMAND-DESC= a=b " gives "a=b".
        return line.substring(pos + 1).trim();
    }

    /**
     * Reads the next request line.
     */
    private boolean readLine() {
        try {
            line = reader.readLine();
            if (line == null) {
                // End of input closes the reader, so process consumes it fully.
                reader.close();
                return false;
            }
            line = line.trim();
            return true;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
