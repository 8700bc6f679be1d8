/*
 * Returns the result of MfaQrCodeService.getMfaQrCode() for a parameterless GET as JSON. It maps a
 * ServiceException to its status code and toMap() body, and logs only the status of the outcome.
 */
package com.misalia.rest.api.account;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.service.MfaQrCodeService;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("get_mfa_qr_code")
public class GetMfaQrCodeResource {

  private static final Logger logger = new Logger(GetMfaQrCodeResource.class);

  /**
   * Set once through constructor injection and used on every request.
   */
  private MfaQrCodeService service;

  @Inject
  public GetMfaQrCodeResource(MfaQrCodeService service) {
    this.service = service;
  }

  @GET
  @Produces(MediaType.APPLICATION_JSON)
  public Response get() {
    final String _method = "get";
    logger.log("GetMfaQrCode#" + _method + "() called");

    Response response = null;
    try {
      // No request input reaches the service; the result depends only on its own state.
      RestServiceResponse rp = this.service.getMfaQrCode();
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
    // the entity carries the MFA secret and is not logged
    logger.log("response: status=" + response.getStatus());
    return response;
  }
}
