/*
 * Looks up a variable value by name, so the source of values can be replaced.
 */
package com.misalia.tools;

public interface IEnvironment {
  public String getValue(String variableName);
}
