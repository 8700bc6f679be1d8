package com.misalia.app.data.auth.role;

import com.misalia.app.access.auth.role.Role;

import java.io.Serializable;

/**
 * Asks for the role of the signed-in user: remote tells whether the server's role is asked for,
 * reload whether a role held already is loaded again. Whoever runs the request fills in the role;
 * until then it is Role.NONE.
 */
public class RoleRequest implements Serializable {

  private static final long serialVersionUID = 1L;

  private final boolean remote;
  private final boolean reload;
  private Role role = Role.NONE;

  public RoleRequest(boolean remote, boolean reload) {
    this.remote = remote;
    this.reload = reload;
  }

  public boolean isRemote() {
    return remote;
  }

  public boolean isReload() {
    return reload;
  }

  public Role getRole() {
    return role;
  }

  /** Fills in the role found; null stands for Role.NONE. */
  public void setRole(Role role) {
    this.role = role == null ? Role.NONE : role;
  }
}
