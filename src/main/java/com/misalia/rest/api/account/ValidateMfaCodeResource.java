/*
 * Accepts a posted JSON ValidateMfaCodeRequest on validate_mfa_code and passes it to the injected
 * ValidateMfaCodeService. Its status code and SimpleResponse body become the JSON response. A
 * ServiceException is turned into its status code plus a map with statusCode and message. The
 * result is logged at debug level before it is returned.
 */
package com.misalia.rest.api.account;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.entity.ValidateMfaCodeRequest;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.rest.api.service.ValidateMfaCodeService;

import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("validate_mfa_code")
public class ValidateMfaCodeResource {

    private static final Logger log = new Logger(ValidateMfaCodeResource.class);

    private ValidateMfaCodeService mfaCodeService;

    @Inject
    public ValidateMfaCodeResource(ValidateMfaCodeService mfaCodeService) {
        this.mfaCodeService = mfaCodeService;
    }

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response validateMfaCode(ValidateMfaCodeRequest request) {
        log.debug("ValidateMfaCode#get() called");

        Response response = null;
        try {
            RestServiceResponse serviceResponse = mfaCodeService.validateMfaCode(request);
            // The HTTP status and the body are taken as given, so a SimpleResponse.badRequest body
            // travels with whatever status the service chose, not necessarily 400.
            response = Response.status(serviceResponse.statusCode()).entity(serviceResponse.data()).build();
        }
        catch ( ServiceException exception ) {
            response = Response.status(exception.getStatusCode()).entity(exception.toMap()).build();
        }

        log.debug("response: status=" + response.getStatus() + ", entity=" + response.getEntity().toString());
        return response;
    }
}
