/*
 * Takes a JSON object in a POST, bound as a map, and passes it to TransformService.transform. The
 * service's status and data, or a ServiceException's status and toMap(), become the JSON response.
 * Only the status of that response is logged.
 */
package com.misalia.rest.api.oauth;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.rest.api.service.TransformService;

import java.util.Map;

import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("v1/oauth/client")
public class RegisterClientResource {

  private static final Logger logger = new Logger(RegisterClientResource.class);

  private TransformService service;

  @Inject
  public RegisterClientResource(TransformService service) {
    this.service = service;
  }

  @POST
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public Response register(Map<String, Object> params) {
    final String _method = "register";
    logger.log("RegisterClient#" + _method + "() called");

    Response response = null;
    try {
      // The map goes to the service unchanged; any validation of its entries happens there.
      RestServiceResponse rp = this.service.transform(params);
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
    // the entity carries client credentials and is not logged
    logger.log("response: status=" + response.getStatus());
    return response;
  }
}
