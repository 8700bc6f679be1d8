/*
 * Returns StringResponseSource.fetch()'s status and data for a GET at v1/stress/long_block. The
 * class has no logging. On a ServiceException it replies with the exception's status code and
 * message string.
 */
package com.misalia.rest.api.stress;

import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.rest.api.supplier.StringResponseSource;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("v1/stress/long_block")
public class LongBlockResource {

  private final StringResponseSource service;

  @Inject
  public LongBlockResource(StringResponseSource service) {
    this.service = service;
  }

  @GET
  @Produces(MediaType.APPLICATION_JSON)
  public Response block() {
    Response response = null;
    try {
      // Called on the request thread, so the HTTP response is held until fetch() returns or
      // throws.
      RestServiceResponse rp = this.service.fetch();
      response = Response
          .status(rp.statusCode())
          .entity(rp.data())
          .build();
    } catch (ServiceException e) {
      // The error body is the exception message rather than the toMap() body used by the logged
      // resources.
      response = Response
          .status(e.getStatusCode())
          .entity(e.getMessage())
          .build();
    }
    return response;
  }
}
