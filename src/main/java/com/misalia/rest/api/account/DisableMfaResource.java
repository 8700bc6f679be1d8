/*
 * Exposes a POST that takes no body parameter and returns the result of StatusService.getStatus()
 * as JSON. A ServiceException is mapped to a response from its status code and toMap(). Status and
 * entity are logged at the end.
 */
package com.misalia.rest.api.account;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.rest.api.service.StatusService;

import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("disable_mfa")
public class DisableMfaResource {

  private static final Logger logger = new Logger(DisableMfaResource.class);

  private StatusService service;

  @Inject
  public DisableMfaResource(StatusService service) {
    this.service = service;
  }

  @POST
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public Response disable() {
    final String _method = "disable";
    logger.log("DisableMfa#" + _method + "() called");

    Response response = null;
    try {
      // The call carries no request data, so its result depends only on the service.
      RestServiceResponse rp = this.service.getStatus();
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
    // Logs the entity via toString(), which requires it to be non-null.
    logger.log("response: status=" + response.getStatus()
        + ", entity=" + response.getEntity().toString());
    return response;
  }
}
