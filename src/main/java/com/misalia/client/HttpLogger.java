/*
 * Gives the client package a message source keyed by three-digit codes, and a helper that writes
 * every response header to a debug logger. format looks up a code's text and fills in its
 * arguments. logHeaders frames the header lines between a start marker and an end marker.
 */
package com.misalia.client;

import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSource;
import com.misalia.basis.resource.factory.MessageSourceFactory;
import com.misalia.basis.resource.kind.R;
import com.misalia.basis.util.logging.DebugLogger;

import okhttp3.Response;

public final class HttpLogger {

    private static final Class OWNER_CLASS = HttpLogger.class;
    /**
     * Built once when the class loads, from this class and the default resource kind; format reads
     * every message from it.
     */
    public static final MessageSource LOG = MessageSourceFactory.create(OWNER_CLASS, R.DEFAULT);
    public static final String CODE_005 = "005";
    public static final String CODE_025 = "025";
    public static final String CODE_026 = "026";
    public static final String CODE_027 = "027";
    public static final String CODE_034 = "034";
    public static final String CODE_035 = "035";
    public static final String CODE_036 = "036";
    public static final String CODE_037 = "037";
    public static final String CODE_038 = "038";
    public static final String CODE_039 = "039";
    public static final String CODE_040 = "040";
    public static final String CODE_041 = "041";

    public static Message format(String code, Object... args) {
        return LOG.getMessage(code, args);
    }

    public static void logHeaders(Response response, DebugLogger log) {
        log.debug("*** URL CONNECTION HEADER VALUES START. ***");
        // toMultimap groups repeated headers under one name, so the inner loop writes one line per
        // value; for example, two Set-Cookie headers give two lines.
        response.headers().toMultimap().forEach((k, vs) -> {
            for (String v : vs) {
                log.debug(k + " = " + v);
            }
        });
        log.debug("*** URL CONNECTION HEADER VALUES END. ***");
    }

}
