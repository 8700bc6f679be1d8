/*
 * Exposes GET logout as JSON by calling LogoutService.logout() and copying the status and body of
 * its RestServiceResponse, or of a thrown ServiceException, into the HTTP response.
 */
package com.misalia.rest.api.account;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.service.LogoutService;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("logout")
public class LogoutResource {

    private static final Logger log = new Logger(LogoutResource.class);

    /**
     * Set once by the injected constructor and only read afterwards.
     */
    private LogoutService logoutService;

    @Inject
    public LogoutResource(LogoutService logoutService) {
        this.logoutService = logoutService;
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public Response logout() {
        log.debug("Logout#logout() called");

        Response response = null;
        // A ServiceException from logout is mapped to its own status code. Other exceptions
        // propagate.
        try {
            RestServiceResponse serviceResponse = logoutService.logout();
            // The service's status code becomes the HTTP status unchanged, and its data() becomes
            // the entity.
            response = Response.status(serviceResponse.statusCode()).entity(serviceResponse.data()).build();
        }
        catch ( ServiceException exception ) {
            response = Response.status(exception.getStatusCode()).entity(exception.toMap()).build();
        }

        // Both branches assign response, so it is set by the time it is logged.
        log.debug("response: status=" + response.getStatus() + ", entity=" + response.getEntity().toString());
        return response;
    }
}
