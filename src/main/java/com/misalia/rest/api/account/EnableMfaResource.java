/*
 * Binds a JSON POST body to EnableMfaRequest and forwards it to EnableMfaService.enableMfa. The
 * returned status and data, or a ServiceException's status and map, are turned into the JSON
 * response. That response is logged with its entity.
 */
package com.misalia.rest.api.account;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.entity.EnableMfaRequest;
import com.misalia.rest.api.service.EnableMfaService;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;

import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("enable_mfa")
public class EnableMfaResource {

  private static final Logger logger = new Logger(EnableMfaResource.class);

  private EnableMfaService service;

  @Inject
  public EnableMfaResource(EnableMfaService service) {
    this.service = service;
  }

  @POST
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public Response enable(EnableMfaRequest request) {
    final String _method = "enable";
    logger.log("EnableMfa#" + _method + "() called");

    Response response = null;
    try {
      // The request is passed on as bound, without checks in this class.
      RestServiceResponse rp = this.service.enableMfa(request);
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
    // Unlike the QR-code resource, this logs the full entity, so anything the service returns here
    // appears in the log.
    logger.log("response: status=" + response.getStatus()
        + ", entity=" + response.getEntity().toString());
    return response;
  }
}
