/*
 * Two handlers share the v1/oauth/token path. POST flattens form fields into a single-valued map
 * for ExchangeService.exchange. DELETE passes a JSON object, bound as a map, to
 * ValidationService.validate. Each builds its JSON response from the service result, or from a
 * ServiceException's status and toMap(), then logs it.
 */
package com.misalia.rest.api.oauth;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.service.ExchangeService;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.rest.api.service.ValidationService;

import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;

@Path("v1/oauth/token")
public class GrantTokenResource {

  private static final Logger logger = new Logger(GrantTokenResource.class);

  /**
   * Used only by grant (POST).
   */
  private final ExchangeService grantService;
  /**
   * Used only by revoke (DELETE).
   */
  private final ValidationService revokeService;

  @Inject
  public GrantTokenResource(ExchangeService grantService,
      ValidationService revokeService) {
    this.grantService = grantService;
    this.revokeService = revokeService;
  }

  @POST
  @Consumes(MediaType.APPLICATION_FORM_URLENCODED)
  @Produces(MediaType.APPLICATION_JSON)
  public Response grant(
      MultivaluedMap<String, String> params) {
    final String _method = "grant";
    logger.log("GrantToken#" + _method + "() called");

    Response response = null;
    try {
      // only the first value of each form field is used
      Map<String, Object> map = params
          .entrySet()
          .stream()
          .collect(Collectors.toMap(Map.Entry::getKey, p -> p.getValue().get(0)));
      // A MultivaluedMap holds each key once, so Collectors.toMap cannot hit a duplicate key. A
      // body a=1&a=2&b=3 reaches exchange as {a=1, b=3}.
      RestServiceResponse rp = this.grantService.exchange(map);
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
    // the entity carries issued tokens and is not logged
    logger.log("response: status=" + response.getStatus());

    return response;
  }

  @DELETE
  @Consumes(MediaType.APPLICATION_JSON)
  @Produces(MediaType.APPLICATION_JSON)
  public Response revoke(Map<String, Object> params) {
    final String _method = "revoke";
    logger.log("GrantToken#" + _method + "() called");

    Response response = null;
    try {
      // The JSON body is deserialized to a map by the JAX-RS provider and handed over unchanged.
      RestServiceResponse rp = this.revokeService.validate(params);
      response = Response
          .ok(rp.statusCode())
          .entity(rp.data())
          .build();
    } catch (ServiceException e) {
      response = Response
          .status(e.getStatusCode())
          .entity(e.toMap())
          .build();
    }
    // Unlike grant, revoke logs the entity as well as the status.
    logger.log("response: status=" + response.getStatus()
        + ", entity=" + response.getEntity().toString());
    return response;
  }
}
