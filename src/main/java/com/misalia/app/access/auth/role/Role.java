package com.misalia.app.access.auth.role;

import java.io.Serializable;

/**
 * The role under which the user works in a client, as a role request loads it. NONE stands until a
 * role is loaded.
 */
public final class Role implements Serializable {

  private static final long serialVersionUID = 1L;

  /** No role: the user has not been given one yet. */
  public static final Role NONE = new Role("");

  private final String name;

  public Role(String name) {
    this.name = name == null ? "" : name;
  }

  /** The role's name; empty for NONE. */
  public String getName() {
    return name;
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof Role && ((Role) obj).name.equals(name);
  }

  @Override
  public int hashCode() {
    return name.hashCode();
  }

  @Override
  public String toString() {
    return name;
  }
}
