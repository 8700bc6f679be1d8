package com.misalia.server.servlet;

import com.misalia.basis.storage.StorageManager;
import com.misalia.basis.util.io.FileUtil;

import java.io.File;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stores the body of a POST as a file of the server's storage and answers its name in the
 * x-filename header; the requests that the client sends next name the file by it.
 */
@Singleton
public class UploadServlet extends BaseServlet {

    private static final Log LOG = LogFactory.getLog(UploadServlet.class);

    private final StorageManager storage;

    @Inject
    public UploadServlet(StorageManager storage) {
        this.storage = storage;
    }

    @Override
    protected Log getLogger() {
        return LOG;
    }

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) {
        final long started = System.currentTimeMillis();
        final Locale locale = getLocale(req);
        if (!authenticate(req, resp, locale)) {
            return;
        }
        try {
            final File file = storage.createFile();
            FileUtil.writeToFile(file, req.getInputStream());
            resp.setHeader("x-filename", file.getName());
            resp.setHeader("x-elapsed", Long.toString(System.currentTimeMillis() - started));
            resp.setHeader("x-waited", "0");
        } catch (Throwable t) {
            handleError(t, resp, locale);
        }
    }
}
