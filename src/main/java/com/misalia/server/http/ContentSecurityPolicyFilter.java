package com.misalia.server.http;

import java.io.IOException;

import javax.inject.Singleton;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

/**
 * Adds a Content-Security-Policy header to every response, so browsers show the server's pages
 * only in frames of the same origin.
 */
@Singleton
public class ContentSecurityPolicyFilter implements Filter {

    public void init(FilterConfig filterConfig) { }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        // Set before the chain runs, while the response can still take headers.
        ((HttpServletResponse) response).addHeader("Content-Security-Policy", "frame-ancestors 'self'");
        chain.doFilter(request, response);
    }

    public void destroy() { }
}
