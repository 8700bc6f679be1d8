/*
 * Accepts a JSON LoginRequest posted to login and hands it unchanged to the injected LoginService.
 * The service's status code and data become the JSON response. A ServiceException instead supplies
 * the status and a map with statusCode and message keys. Both paths log the final status and body
 * at debug level.
 */
package com.misalia.rest.api.account;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.entity.LoginRequest;
import com.misalia.rest.api.service.LoginService;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;

import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("login")
public class LoginResource {

    private static final Logger log = new Logger(LoginResource.class);

    private LoginService loginService;

    @Inject
    public LoginResource(LoginService loginService) {
        this.loginService = loginService;
    }

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response login(LoginRequest request) {
        log.debug("Login#login() called");

        Response response = null;
        try {
            RestServiceResponse serviceResponse = loginService.login(request);
            // The status comes from the service, not a fixed 200, so a reply built with
            // status(data, 401) reaches the client as 401.
            response = Response.status(serviceResponse.statusCode()).entity(serviceResponse.data()).build();
        }
        catch ( ServiceException exception ) {
            response = Response.status(exception.getStatusCode()).entity(exception.toMap()).build();
        }

        log.debug("response: status=" + response.getStatus() + ", entity=" + response.getEntity().toString());
        return response;
    }
}
