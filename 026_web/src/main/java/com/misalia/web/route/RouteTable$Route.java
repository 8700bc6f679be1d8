package com.misalia.web.route;

import javax.servlet.http.HttpServlet;

/**
 * RouteTable stores only entries with non-null fields and unique names and paths.
 */
record Route(String name, String path, Class<? extends HttpServlet> servletClass) {}
