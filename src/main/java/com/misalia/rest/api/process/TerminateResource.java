/*
 * Accepts a form-encoded POST, reduces the form to a single-valued map and passes it to
 * EnrichmentService.enrich. The service's status and data, or a ServiceException's status and
 * toMap(), become the JSON response. Status and entity are logged before returning.
 */
package com.misalia.rest.api.process;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.service.EnrichmentService;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;

import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;

@Path("v1/process/terminate")
public class TerminateResource {

  private static final Logger logger = new Logger(TerminateResource.class);

  /**
   * Final and set once by injection.
   */
  private final EnrichmentService service;

  @Inject
  public TerminateResource(EnrichmentService service) {
    this.service = service;
  }

  @POST
  @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
  @Produces(MediaType.APPLICATION_JSON)
  public Response terminate(
      MultivaluedMap<String, String> formParameters) {
    final String _method = "terminate";
    logger.log("Terminate#" + _method + "() called");

    Response response = null;
    try {
      // only the first value of each form field is used
      Map<String, Object> params = formParameters
          .entrySet()
          .stream()
          .collect(Collectors.toMap(Map.Entry::getKey, p -> p.getValue().get(0)));
      // Each key occurs once in a MultivaluedMap, so toMap raises no duplicate-key error. A body
      // x=1&x=2&y=3 arrives here as {x=1, y=3}.
      RestServiceResponse rp = this.service.enrich(params);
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
    // Unlike the token grant endpoint, this logs the full entity, including any form values the
    // service echoes back.
    logger.log("response: status=" + response.getStatus()
        + ", entity=" + response.getEntity().toString());
    return response;
  }
}
