/*
 * Handles a GET at v1/oauth/certs by returning SessionDataService.getSessionData()'s status and
 * data as JSON. A ServiceException is turned into a response from its status code and toMap().
 * Status and entity are logged before returning.
 */
package com.misalia.rest.api.oauth;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.rest.api.service.SessionDataService;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("v1/oauth/certs")
public class OidcCertificatesResource {

  private static final Logger logger = new Logger(OidcCertificatesResource.class);

  /**
   * Injected through the constructor and used only by get().
   */
  private SessionDataService service;

  @Inject
  public OidcCertificatesResource(SessionDataService service) {
    this.service = service;
  }

  @GET
  @Produces(MediaType.APPLICATION_JSON)
  public Response get() {
    final String _method = "get";
    logger.log("OidcCertificates#" + _method + "() called");

    Response response = null;
    try {
      // No request input reaches the service, so the response depends only on its state.
      RestServiceResponse rp = this.service.getSessionData();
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
    // Calls toString() on the entity, which must therefore be non-null on both paths.
    logger.log("response: status=" + response.getStatus()
        + ", entity=" + response.getEntity().toString());
    return response;
  }
}
