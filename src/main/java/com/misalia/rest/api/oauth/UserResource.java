/*
 * Serves a parameterless GET at v1/oauth/user with UserDataService.getUserData()'s status and data
 * as JSON. A ServiceException supplies its own status and toMap() body. The response's status and
 * entity are logged at the end.
 */
package com.misalia.rest.api.oauth;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.rest.api.service.UserDataService;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("v1/oauth/user")
public class UserResource {

  private static final Logger logger = new Logger(UserResource.class);

  private UserDataService service;

  @Inject
  public UserResource(UserDataService service) {
    this.service = service;
  }

  @GET
  @Produces(MediaType.APPLICATION_JSON)
  public Response get() {
    final String _method = "get";
    logger.log("User#" + _method + "() called");

    Response response = null;
    try {
      // Takes no request input; the result depends only on the service.
      RestServiceResponse rp = this.service.getUserData();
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
    // Logs the full entity, so whatever user data the service returns ends up in the log.
    logger.log("response: status=" + response.getStatus()
        + ", entity=" + response.getEntity().toString());
    return response;
  }
}
