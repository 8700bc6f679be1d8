package com.misalia.app.access.auth.role;

/**
 * Holds the role that the user works under, and loads it anew on request; the role login dialog
 * reads it from here.
 */
public interface RoleProvider {

  /** Loads the current role. */
  void loadRole();

  /** Loads the role again, replacing the one held. */
  void reloadRole();

  /** The role loaded last, or Role.NONE before any. */
  Role getRole();
}
