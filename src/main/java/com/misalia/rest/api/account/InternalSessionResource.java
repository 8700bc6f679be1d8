/*
 * Serves GET on internal_session as JSON by delegating to the injected InternalSessionService. A
 * normal result supplies both the status code and the body of the response. A ServiceException
 * becomes its own status code with a map body. Other exceptions pass through uncaught. Both
 * handled outcomes are logged at debug level before returning.
 */
package com.misalia.rest.api.account;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.service.InternalSessionService;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("internal_session")
public class InternalSessionResource {

    private static final Logger log = new Logger(InternalSessionResource.class);

    private InternalSessionService sessionService;

    @Inject
    public InternalSessionResource(InternalSessionService sessionService) {
        this.sessionService = sessionService;
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public Response getInternalSession() {
        log.debug("InternalSession#getData() called");

        Response response = null;
        try {
            RestServiceResponse serviceResponse = sessionService.getInternalSession();
            response = Response.status(serviceResponse.statusCode()).entity(serviceResponse.data()).build();
        }
        catch ( ServiceException exception ) {
            // For example, ServiceException(404, null) yields status 404 with a body of
            // statusCode=404 and an empty message.
            response = Response.status(exception.getStatusCode()).entity(exception.toMap()).build();
        }

        log.debug("response: status=" + response.getStatus() + ", entity=" + response.getEntity().toString());
        return response;
    }
}
