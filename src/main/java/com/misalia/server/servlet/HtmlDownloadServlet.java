package com.misalia.server.servlet;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Serves an HTML page of the servlet context.
 */
@Singleton
public class HtmlDownloadServlet extends PlainTextDownloadServlet {

    @Inject
    public HtmlDownloadServlet(@Named("security.force_https") boolean forceHttps) {
        super(forceHttps, "text/html; charset=UTF-8");
    }
}
