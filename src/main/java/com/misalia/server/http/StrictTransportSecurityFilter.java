/*
 * Adds a Strict-Transport-Security header to the response when the request scheme is https, or to
 * every response when the injected security.force_https flag is true, and then passes the request
 * down the chain.
 */
package com.misalia.server.http;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@Singleton
public class StrictTransportSecurityFilter implements Filter {
    private final boolean forceHttps;

    @Inject
    public StrictTransportSecurityFilter(@Named("security.force_https") boolean forceHttps) {
        this.forceHttps = forceHttps;
    }

    public void init(FilterConfig filterConfig) { }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        var res = (HttpServletResponse) response;
        var req = (HttpServletRequest) request;
        // The scheme comparison is case-sensitive; with forceHttps set, the scheme is not checked
        // at all.
        if (req.getScheme().equals("https") || forceHttps) {
            // 31536000 seconds is 365 × 86400, one year; includeSubDomains applies the policy to
            // subdomains of the host as well.
            res.addHeader("Strict-Transport-Security", "max-age=31536000; includeSubDomains");
        }
        chain.doFilter(req, res);
    }

    public void destroy() { }
}
