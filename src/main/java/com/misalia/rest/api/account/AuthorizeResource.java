/*
 * Handles a parameterless GET by calling AuthorizeService.authorize() and copying its status code
 * and data into a JSON response. A ServiceException is turned into a response built from its
 * status code and toMap(), so the caller gets a JSON body either way.
 */
package com.misalia.rest.api.account;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.service.AuthorizeService;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("authorize")
public class AuthorizeResource {

  private static final Logger logger = new Logger(AuthorizeResource.class);

  private AuthorizeService service;

  @Inject
  public AuthorizeResource(AuthorizeService service) {
    this.service = service;
  }

  @GET
  @Produces(MediaType.APPLICATION_JSON)
  public Response authorize() {
    final String _method = "authorize";
    logger.log("Authorize#" + _method + "() called");

    Response response = null;
    try {
      // Only ServiceException is caught. Any other exception leaves the method before the response
      // is built or logged.
      RestServiceResponse rp = this.service.authorize();
      response = Response
          .status(rp.statusCode())
          .entity(rp.data())
          .build();
    } catch (ServiceException e) {
      response = Response
          .status(e.getStatusCode())
          .entity(e.toMap())
          .build();
    }
    // Calls toString() on the entity without a check, so both the service data and the exception
    // map must be non-null.
    logger.log("response: status=" + response.getStatus()
        + ", entity=" + response.getEntity().toString());
    return response;
  }
}
