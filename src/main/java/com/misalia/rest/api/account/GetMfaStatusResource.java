/*
 * Answers a parameterless GET with MfaStatusService.getMfaStatus()'s status and data as JSON. A
 * ServiceException's status and toMap() body are used instead when one is thrown. Status and
 * entity are logged afterwards.
 */
package com.misalia.rest.api.account;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.service.MfaStatusService;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("get_mfa_status")
public class GetMfaStatusResource {

  private static final Logger logger = new Logger(GetMfaStatusResource.class);

  private MfaStatusService service;

  @Inject
  public GetMfaStatusResource(MfaStatusService service) {
    this.service = service;
  }

  @GET
  @Produces(MediaType.APPLICATION_JSON)
  public Response get() {
    final String _method = "get";
    logger.log("GetMfaStatus#" + _method + "() called");

    Response response = null;
    try {
      // Only ServiceException is handled below; any other exception escapes to the JAX-RS runtime.
      RestServiceResponse rp = this.service.getMfaStatus();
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
    // Requires a non-null entity on both paths, since toString() is called directly.
    logger.log("response: status=" + response.getStatus()
        + ", entity=" + response.getEntity().toString());
    return response;
  }
}
