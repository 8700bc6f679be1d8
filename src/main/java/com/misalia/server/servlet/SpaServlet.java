/*
 * Answers GET and POST at any mapped path with the context's /index.html. Last-Modified,
 * Content-Length and a weak ETag come from the file's size and modification time on disk.
 * Cache-Control makes clients revalidate the page before each reuse. Failures are rethrown
 * unchanged, and the input stream is closed on every path.
 */
package com.misalia.server.servlet;

import com.misalia.basis.util.io.StreamUtil;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.logging.DebugLogger;

import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.inject.Singleton;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves the index.html page of the Single-Page App.
 */
@Singleton
public class SpaServlet extends HttpServlet {

    private static final Class selfClass = SpaServlet.class;
    private static final DebugLogger log = new DebugLogger(selfClass);

    protected final void doGet(HttpServletRequest req, HttpServletResponse resp) {
        serveIndex(req, resp);
    }

    protected final void doPost(HttpServletRequest req, HttpServletResponse resp) {
        serveIndex(req, resp);
    }

    private void serveIndex(HttpServletRequest req, HttpServletResponse resp) {

        InputStream in = null;
        try {

            log.debugValue("request URL", req.getRequestURL());
            log.debugValue("request URI", req.getRequestURI());
            log.debugValue("context path", req.getContextPath());
            log.debugValue("servlet path", req.getServletPath());
            log.debugValue("path info", req.getPathInfo());

            final ServletContext context = getServletContext();

            // locate index.html file
            in = context.getResourceAsStream("/index.html");
            if (in == null) {
                log.debugValue("not found", "index.html");
                resp.setStatus(404);
                return;
            }

            resp.setContentType("text/html; charset=UTF-8");

            // Size and time are read from the file on disk, not from the resource stream.
            final Path path = Paths.get(context.getRealPath("index.html"));
            long time = Files.getLastModifiedTime(path).toMillis();
            int fileSize = (int) Files.size(path);
            resp.setDateHeader("Last-Modified", time);
            resp.setContentLength(fileSize);
            // For example, size 1234 and time 5000 give W/"1234-5000". The tag changes whenever
            // either value changes.
            String etag = "W/\"" + fileSize + "-" + time + "\"";
            resp.setHeader("ETag", etag);
            // no-cache still lets clients store the page but makes them revalidate it before each
            // use. private keeps shared caches from storing it.
            resp.setHeader("Cache-Control", "private, no-cache");
            final Reader reader = new InputStreamReader(in, Charsets.DEFAULT_CHARSET);
            final Writer writer = new OutputStreamWriter(new BufferedOutputStream(resp.getOutputStream()), Charsets.DEFAULT_CHARSET);
            writer.write(StreamUtil.readAll(reader));
            writer.flush();
            ServletErrors.logResponseHeaders(resp, log);
            writer.close();
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        } finally {
            // Runs after both success and failure, so the resource stream is not left open.
            StreamUtil.closeQuietly(in);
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
