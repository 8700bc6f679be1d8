/*
 * Registers servlet and filter mappings with Guice Servlet: two header filters on every path, a
 * regex redirect for /app/ and /app/index.html, then the servlet and filter routes taken from
 * GuiceServletConfig.routes.
 */
package com.misalia.server.module;

import com.google.inject.servlet.ServletModule;
import com.misalia.basis.util.codec.Pair;
import com.misalia.server.http.ContentSecurityPolicyFilter;
import com.misalia.server.http.StrictTransportSecurityFilter;
import com.misalia.server.servlet.RedirectionServlet;

import java.util.List;
import java.util.Map;

class ServletRoutingModule extends ServletModule {
    final GuiceServletConfig config;

    ServletRoutingModule(GuiceServletConfig config) {
        this.config = config;
    }

    @Override
    protected void configureServlets() {
        // Filters run in the order they are registered, so ContentSecurityPolicyFilter runs before
        // StrictTransportSecurityFilter on each request.
        filter("/*").through(ContentSecurityPolicyFilter.class);
        filter("/*").through(StrictTransportSecurityFilter.class);
        serveRegex("/app/(index\\.html)?").with(RedirectionServlet.class, Map.of("url", "/fusionplace/"));

        // The raw casts assume each Pair holds a pattern string first and a class second; any
        // other shape throws ClassCastException while the module configures.
        for (Pair route : (List<Pair>) (List) GuiceServletConfig.routes.getServletRoutes()) {
            serve((String) route.first).with((Class) route.second);
        }

        for (Pair route : (List<Pair>) (List) GuiceServletConfig.routes.getFilterRoutes()) {
            filter((String) route.first).through((Class) route.second);
        }
    }
}
