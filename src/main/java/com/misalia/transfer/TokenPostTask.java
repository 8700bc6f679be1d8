/*
 * Sends the session's source access token to the server as a form field named token in a POST. The
 * request goes through a proxy-aware client call that uses the basic credentials of the session's
 * target. Only postToken is overridden.
 */
package com.misalia.transfer;

import com.misalia.client.HttpClient;
import com.misalia.client.Session;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.misalia.request.PlainPostRequest;

/**
 * Posts a token for a session.
 *
 */
public class TokenPostTask
  extends RequestTask {

  //~--- constructors ---------------------------------------------------------

  TokenPostTask(PlainPostRequest request) {
	super(request);
  }

  //~--- methods --------------------------------------------------------------

  @Override
  Response postToken(Request.Builder builder) throws IOException {
    final Session session = request.getSession();
    final RequestBody formBody = new FormBody.Builder()
                                   .add("token",
                                     session.getSource().getAccessToken()).build();

    builder.post(formBody);

    // An IOException from this call propagates to the caller of postToken.
    return HttpClient.executeWithProxy(builder.build(),
      session.getTarget().getBasicCredentials());
  }
}
