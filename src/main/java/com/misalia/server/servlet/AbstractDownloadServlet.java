/*
 * Serves a resource of the servlet context, found at the request's servlet path, as a download
 * whose content type is fixed per instance. GET and POST both go through serve, which looks up the
 * resource, sets the headers and hands a reader and writer to the subclass's writeContent.
 * addHeaders is called before anything is written, so subclasses can still add headers there.
 * Every failure is rethrown unchanged.
 */
package com.misalia.server.servlet;

import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.logging.DebugLogger;

import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Date;

import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Copies a resource of the servlet context to the client as a download.<br>
 * Subclasses write the content, given the request's host URL, and may add
 * response headers.
 */
abstract class AbstractDownloadServlet extends HttpServlet {

    private static final Class holderClass = HtmlDownloadServlet.class;
    /**
     * The logger is tagged with HtmlDownloadServlet's class, so every subclass logs under that one
     * name.
     */
    private static final DebugLogger log = new DebugLogger(holderClass);

    private final boolean forceHttps;
    private final String contentType;

    AbstractDownloadServlet(boolean forceHttps, String contentType) {
        this.forceHttps = forceHttps;
        this.contentType = contentType;
    }

    protected final void doGet(HttpServletRequest req, HttpServletResponse resp) {
        serve(req, resp);
    }

    protected final void doPost(HttpServletRequest req, HttpServletResponse resp) {
        serve(req, resp);
    }

    private void serve(HttpServletRequest req, HttpServletResponse resp) {

        try {

            log.debugValue("request URL", req.getRequestURL());
            log.debugValue("request URI", req.getRequestURI());
            log.debugValue("context path", req.getContextPath());
            log.debugValue("servlet path", req.getServletPath());
            log.debugValue("path info", req.getPathInfo());

            // The servlet path itself is the resource name, so the servlet must be mapped to the
            // exact resource paths it serves.
            final String path = req.getServletPath();
            log.debugValue("path", path);
            final String hostUrl = getHostUrl(req);
            log.debugValue("hostUrl", hostUrl);

            final ServletContext context = getServletContext();

            // locate file
            final InputStream in = context.getResourceAsStream(path);
            // A missing resource gets a bare 404 with no body.
            if (in == null) {
                log.debugValue("not found", path);
                resp.setStatus(404);
                return;
            }

            try {
                resp.setContentType(contentType);
                // Last-Modified is the time of serving, not the resource's own time.
                resp.setDateHeader("Last-Modified", new Date().getTime());
                addHeaders(req, resp);
                final Reader reader = new InputStreamReader(in, Charsets.DEFAULT_CHARSET);
                final Writer writer = new OutputStreamWriter(new BufferedOutputStream(resp.getOutputStream()), Charsets.DEFAULT_CHARSET);
                writeContent(reader, writer, hostUrl);
                // The writer is flushed before the headers are logged, so the logged headers are
                // the ones sent.
                writer.flush();
                ServletErrors.logResponseHeaders(resp, log);
                writer.close();
            } finally {
                // The input stream is closed even when writeContent throws.
                in.close();
            }
        } catch (Throwable t) {
            // The original throwable, checked or not, reaches the container without wrapping.
            throw rethrowUnchecked(t);
        }
    }

    private String getHostUrl(ServletRequest req) {
        final String requestURL = ((HttpServletRequest) req).getRequestURL().toString();
        final String hostUrl = requestURL.substring(0, requestURL.indexOf(((HttpServletRequest) req).getRequestURI()));
        return forceHttps && hostUrl.startsWith("http://") ? hostUrl.replace("http://", "https://") : hostUrl;
    }

    abstract void writeContent(Reader in, Writer out, String hostUrl);

    protected void addHeaders(HttpServletRequest req, HttpServletResponse resp) {
    }

    /**
     * T is inferred as RuntimeException at the call site, so checked exceptions pass without being
     * declared. The return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
