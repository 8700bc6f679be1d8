/*
 * Serves a GET at v1/health_check that returns HealthCheckService.getHealthCheck()'s status and
 * data as JSON. A ServiceException is mapped to its status and toMap() body. Only the resulting
 * status is logged.
 */
package com.misalia.rest.api.health;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.service.HealthCheckService;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("v1/health_check")
public class HealthCheckResource {

  private static final Logger logger = new Logger(HealthCheckResource.class);

  /**
   * Final, unlike most sibling resources, so it cannot be reassigned after injection.
   */
  private final HealthCheckService service;

  @Inject
  public HealthCheckResource(HealthCheckService service) {
    this.service = service;
  }

  @GET
  @Produces(MediaType.APPLICATION_JSON)
  public Response check() {
    final String _method = "check";
    logger.log("HealthCheck#" + _method + "() called");

    Response response = null;
    try {
      // Takes no request input; the reported status comes entirely from the service.
      RestServiceResponse rp = this.service.getHealthCheck();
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
    // The entity is left out of the log; only the status is recorded.
    logger.log("response: status=" + response.getStatus());
    return response;
  }
}
