/*
 * Exposes three string claims of a user-info JSON document, read through the json member inherited
 * from JsonWrapper.
 */
package com.misalia.userinfo;

import com.misalia.oauth.JsonWrapper;

public class UserInfo extends JsonWrapper
{
  public UserInfo(String json)
  {
    super(json);
  }

  public String getSubject()
  {
    return json.getString("sub");
  }

  public String getDisplayName()
  {
    return json.getString("name");
  }

  public String getAuthorizedPrivileges()
  {
    return json.getString("fp_authorized_privileges");
  }
}
