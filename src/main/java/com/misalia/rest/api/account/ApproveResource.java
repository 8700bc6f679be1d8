/*
 * Accepts a form-encoded POST, packs four form fields into an ApproveRequest and passes it to
 * ApproveService. The service's status code and data become the JSON response. A ServiceException
 * supplies its own status and toMap() body instead. Both outcomes are logged before returning.
 */
package com.misalia.rest.api.account;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.entity.ApproveRequest;
import com.misalia.rest.api.service.ApproveService;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;

import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("approve")
public class ApproveResource {

  /**
   * Static and shared by every instance. It records each call and the final status and entity.
   */
  private static final Logger logger = new Logger(ApproveResource.class);

  private ApproveService service;

  @Inject
  public ApproveResource(ApproveService service) {
    this.service = service;
  }

  @POST
  @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
  @Produces(MediaType.APPLICATION_JSON)
  public Response approve(
      @FormParam("scope") String scope,
      @FormParam("ms") String ms,
      @FormParam("mx") String mx,
      @FormParam("lng") String lng) {
    final String _method = "approve";
    logger.log("Approve#" + _method + "() called");

    Response response = null;
    try {
      // A form field missing from the request arrives as null and goes into the request object
      // unchanged.
      RestServiceResponse rp =
          this.service.approve(new ApproveRequest(scope, ms, mx, lng));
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
    // Reached on both the success and the ServiceException path. Any other exception type skips
    // this line and propagates to the JAX-RS runtime. toString() needs a non-null entity from
    // whichever path ran.
    logger.log("response: status=" + response.getStatus()
        + ", entity=" + response.getEntity().toString());
    return response;
  }
}
