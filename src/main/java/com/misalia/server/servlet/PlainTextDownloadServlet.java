/*
 * Copies a servlet-context resource to the client unchanged, ignoring the host URL. The public
 * injected constructor uses text/plain, while the package constructor lets callers choose another
 * content type.
 */
package com.misalia.server.servlet;

import com.misalia.basis.util.io.StreamUtil;

import java.io.Reader;
import java.io.Writer;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Serves a plain-text download file.
 */
@Singleton
public class PlainTextDownloadServlet extends AbstractDownloadServlet {

    @Inject
    public PlainTextDownloadServlet(@Named("security.force_https") boolean forceHttps) {
        super(forceHttps, "text/plain");
    }

    /** A servlet that copies its resources unchanged under another content type. */
    PlainTextDownloadServlet(boolean forceHttps, String contentType) {
        super(forceHttps, contentType);
    }

    @Override
    void writeContent(Reader in, Writer out, String hostUrl) {
        try {
            // The whole resource is read into memory and then written in one call.
            out.write(StreamUtil.readAll(in));
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Rethrows any throwable unchanged without declaring it. T is inferred as RuntimeException at
     * the call site.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
