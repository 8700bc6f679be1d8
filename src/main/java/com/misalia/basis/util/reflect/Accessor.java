/*
 * Reads one named, typed value from an object through a field or no-argument method.
 */
package com.misalia.basis.util.reflect;

public interface Accessor {
  public Object get(Object obj);

  public Class getType();

  public String getName();

  @Override
  public String toString();
}
