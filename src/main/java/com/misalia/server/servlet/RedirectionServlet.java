package com.misalia.server.servlet;

import javax.inject.Singleton;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Redirects the browser to the URL given by the "url" init parameter.
 */
@Singleton
public class RedirectionServlet extends HttpServlet {

    /**
     * The redirect is permanent, so clients may cache it and stop asking this servlet.
     */
    protected final void doGet(HttpServletRequest req, HttpServletResponse resp) {
        resp.setStatus(301);
        resp.setHeader("Location", getServletConfig().getInitParameter("url"));
    }

    /**
     * POST is overridden to do nothing, so no redirect is sent for it.
     */
    protected final void doPost(HttpServletRequest req, HttpServletResponse resp) {
    }
}
