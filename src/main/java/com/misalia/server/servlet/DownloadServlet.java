/*
 * Serves a file from the server's storage, named by the x-filename header, to an authenticated
 * caller, and POST takes the same path as GET. A missing header or a name that matches no regular
 * file gives 404, and any other failure goes to handleError.
 */
package com.misalia.server.servlet;

import com.misalia.basis.storage.StorageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sends the file of the server's storage that the x-filename header names; 404 when there is none.
 */
@Singleton
public class DownloadServlet extends BaseServlet {

    private static final Log LOG = LogFactory.getLog(DownloadServlet.class);

    private final StorageManager storage;

    @Inject
    public DownloadServlet(StorageManager storage) {
        this.storage = storage;
    }

    @Override
    protected Log getLogger() {
        return LOG;
    }

    /** The clients' download task posts its request: answered as a GET. */
    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) {
        doGet(req, resp);
    }

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) {
        final long started = System.currentTimeMillis();
        final Locale locale = getLocale(req);
        if (!authenticate(req, resp, locale)) {
            return;
        }
        try {
            final String name = req.getHeader("x-filename");
            // With no header the storage lookup is skipped, so null reaches the 404 check.
            final File file = name == null ? null : storage.getFile(name);
            // isFile also turns away directories, not just absent paths.
            if (file == null || !file.isFile()) {
                resp.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            resp.setContentType("application/octet-stream");
            resp.setContentLengthLong(file.length());
            // Headers are set before the copy starts the body, so the elapsed time covers
            // authentication and lookup but not the transfer.
            resp.setHeader("x-elapsed", Long.toString(System.currentTimeMillis() - started));
            resp.setHeader("x-waited", "0");
            // Files.copy streams the file without holding all of it in memory.
            Files.copy(file.toPath(), resp.getOutputStream());
            resp.flushBuffer();
        } catch (Throwable t) {
            handleError(t, resp, locale);
        }
    }
}
