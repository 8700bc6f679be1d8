/*
 * Serves a GET whose last path segment is a code and passes that string to
 * ChannelBridgeConsumedCheckService.checkConsumed. The service's status and data, or a
 * ServiceException's status and toMap(), become the JSON response, which is then logged.
 */
package com.misalia.rest.api.account;

import com.misalia.basis.util.logging.Logger;
import com.misalia.rest.api.service.ChannelBridgeConsumedCheckService;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;

import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("channel_bridge_consumed_check/{code}")
public class ChannelBridgeConsumedResource {

  private static final Logger logger = new Logger(ChannelBridgeConsumedResource.class);

  private ChannelBridgeConsumedCheckService service;

  @Inject
  public ChannelBridgeConsumedResource(ChannelBridgeConsumedCheckService service) {
    this.service = service;
  }

  @GET
  @Produces(MediaType.APPLICATION_JSON)
  public Response isConsumed(@PathParam("code") String code) {
    final String _method = "isConsumed";
    // The log prefix is ChannelBridge rather than the class name, so search logs for that tag.
    logger.log("ChannelBridge#" + _method + "() called");

    Response response = null;
    try {
      // The code goes to the service exactly as taken from the path, with no validation here.
      RestServiceResponse rp = this.service.checkConsumed(code);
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
    logger.log("response: status=" + response.getStatus()
        + ", entity=" + response.getEntity().toString());
    return response;
  }
}
