/*
 * Answers a GET under the __debug__/context path with whatever
 * DebugContextService.getDebugContext() returns, as JSON. A ServiceException is converted into a
 * response from its status code and toMap() body.
 */
package com.misalia.rest.api.account;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.service.DebugContextService;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("__debug__/context")
public class DebugContextResource {

  private static final Logger logger = new Logger(DebugContextResource.class);

  private DebugContextService service;

  @Inject
  public DebugContextResource(DebugContextService service) {
    this.service = service;
  }

  @GET
  @Produces(MediaType.APPLICATION_JSON)
  public Response context() {
    final String _method = "context";
    logger.log("DebugContext#" + _method + "() called");

    Response response = null;
    try {
      // Takes no request input, so the response depends only on the service's own state.
      RestServiceResponse rp = this.service.getDebugContext();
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
    // Only the status is logged here, not the entity body that most sibling resources also write
    // out.
    logger.log("response: status=" + response.getStatus());
    return response;
  }
}
