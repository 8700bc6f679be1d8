/*
 * Fetches the user-info document for one session. It builds a request to the USER_INFO endpoint
 * for the session id, sends it with the token response's authorization, and wraps a successful
 * body in UserInfo; try-with-resources closes the response on every path.
 */
package com.misalia.userinfo;

import com.misalia.client.HttpClient;
import com.misalia.oauth.Endpoint;
import com.misalia.oauth.TokenResponse;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserInfoLoader
{
  private static final Log _log = LogFactory.getLog(UserInfoLoader.class);

  private TokenResponse _response;
  private String _sessionId;

  public UserInfoLoader(TokenResponse response, String sessionId)
  {
    _response = response;
    _sessionId = sessionId;
  }

  public UserInfo fetchUserInfo()
  {
    Request request = new Request.Builder()
        .url(Endpoint.USER_INFO.buildUri(_sessionId).toString())
        .build();

    try (Response response = HttpClient.execute(request, _response.getAuthorization()))
    {
      if (response.isSuccessful())
      {
        return new UserInfo(response.body().string());
      }
      else
      {
        // Any status outside 200–299 becomes error code 052, carrying the status number.
        throw new UserInfoException("052", response.code());
      }
    }
    catch (IOException exception)
    {
      exception.printStackTrace();

      _log.error(exception.getMessage(), exception);

      // I/O failures are logged, then rethrown as code 051 with the exception's message.
      throw new UserInfoException("051", exception.getMessage());
    }
  }
}
