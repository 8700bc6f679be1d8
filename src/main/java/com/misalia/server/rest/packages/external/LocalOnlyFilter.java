package com.misalia.server.rest.packages.external;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

/**
 * Answers the debugging and stress endpoints only to requests from this machine; any other
 * caller gets 403.
 */
@Provider
public class LocalOnlyFilter implements ContainerRequestFilter {

    /** Paths, relative to the application, that only local callers may use. */
    private static final String[] LOCAL_PATHS = { "__debug__/", "v1/stress/" };

    @Context
    private HttpServletRequest request;

    @Override
    public void filter(ContainerRequestContext context) throws IOException {
        String path = context.getUriInfo().getPath();
        for (String localPath : LOCAL_PATHS) {
            if (path.startsWith(localPath) && !isLocal(request.getRemoteAddr())) {
                context.abortWith(Response.status(Response.Status.FORBIDDEN).build());
                return;
            }
        }
    }

    private static boolean isLocal(String address) {
        try {
            // A literal address is parsed without a name lookup.
            return address != null && InetAddress.getByName(address).isLoopbackAddress();
        } catch (UnknownHostException e) {
            return false;
        }
    }
}
