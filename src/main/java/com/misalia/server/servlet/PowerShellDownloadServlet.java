/*
 * Copies a servlet-context resource unchanged as application/octet-stream and marks the response
 * as an attachment named after the last path segment, so browsers save it rather than show it.
 */
package com.misalia.server.servlet;

import com.misalia.basis.util.io.StreamUtil;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Paths;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves a PowerShell download file.
 */
@Singleton
public class PowerShellDownloadServlet extends AbstractDownloadServlet {

    @Inject
    public PowerShellDownloadServlet(@Named("security.force_https") boolean forceHttps) {
        super(forceHttps, "application/octet-stream");
    }

    @Override
    void writeContent(Reader in, Writer out, String hostUrl) {
        try {
            // The host URL is ignored; the text is copied as it is.
            out.write(StreamUtil.readAll(in));
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @Override
    protected void addHeaders(HttpServletRequest req, HttpServletResponse resp) {
        // For example, servlet path "/scripts/setup.ps1" gives "attachment; filename=setup.ps1".
        resp.setHeader("Content-Disposition", "attachment; filename=" + Paths.get(req.getServletPath()).getFileName().toString());
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
