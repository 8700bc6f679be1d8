/*
 * Reads from the process environment; System.getenv returns null when the name is unset.
 */
package com.misalia.tools;

final class RealEnvironment implements IEnvironment {

  public String getValue(String variableName) {
    return System.getenv(variableName);
  }

}
