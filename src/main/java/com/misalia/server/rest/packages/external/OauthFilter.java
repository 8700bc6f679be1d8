package com.misalia.server.rest.packages.external;

import java.io.IOException;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.ext.Provider;

/**
 * Keeps the answers of the OAuth endpoints, which carry tokens and client secrets, out of every
 * cache, as OAuth 2.0 asks of token responses.
 */
@Provider
public class OauthFilter implements ContainerResponseFilter {

    private static final String OAUTH_PATH = "v1/oauth/";

    @Override
    public void filter(ContainerRequestContext request, ContainerResponseContext response) throws IOException {
        if (request.getUriInfo().getPath().startsWith(OAUTH_PATH)) {
            response.getHeaders().putSingle("Cache-Control", "no-store");
            response.getHeaders().putSingle("Pragma", "no-cache");
        }
    }
}
