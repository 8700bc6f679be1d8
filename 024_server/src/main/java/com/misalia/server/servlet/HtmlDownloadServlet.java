package com.misalia.server.servlet;

import com.misalia.basis.util.io.StreamUtil;

import java.io.Reader;
import java.io.Writer;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Serves an HTML page of the servlet context.
 */
@Singleton
public class HtmlDownloadServlet extends AbstractDownloadServlet {

    @Inject
    public HtmlDownloadServlet(@Named("security.force_https") boolean forceHttps) {
        super(forceHttps, "text/html; charset=UTF-8");
    }

    @Override
    void writeContent(Reader in, Writer out, String hostUrl) {
        try {
            out.write(StreamUtil.readAll(in));
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Always throws; lets checked exceptions escape writeContent unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
