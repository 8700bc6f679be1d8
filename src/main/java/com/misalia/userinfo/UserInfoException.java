/*
 * Raises user-info failures as ApplicationException, with the message built by OAuthErrors from a
 * code and values.
 */
package com.misalia.userinfo;

import com.misalia.oauth.OAuthErrors;
import com.misalia.basis.exception.ApplicationException;

@SuppressWarnings("serial")
public class UserInfoException extends ApplicationException
{
  public UserInfoException(String code, Object... values)
  {
    super(OAuthErrors.format(code, values));
  }
}
