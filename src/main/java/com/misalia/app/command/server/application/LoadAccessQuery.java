package com.misalia.app.command.server.application;

import com.misalia.app.csvexport.RetrieveApplicationList;
import com.misalia.app.data.model.session.UserRole;
import com.misalia.app.model.store.entity.ApplicationEntry;

import java.util.List;

/**
 * The client's request for the applications that the signed-in user may open in a role: the
 * server's application list for the role's position.
 */
public class LoadAccessQuery extends RetrieveApplicationList {

  /**
   * @param role the role the user works in; null (before a sign-in) is refused by the server.
   */
  public LoadAccessQuery(final UserRole role) {
    super(role == null ? null : role.getPosition());
  }

  /** The applications, as the server listed them. */
  public List<ApplicationEntry> getResult() {
    return getApplicationList();
  }
}
