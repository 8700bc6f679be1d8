/*
 * Accessor over a no-argument method: get invokes it on the given object, getType is its return
 * type, and getName turns bean getter names into property names.
 */
package com.misalia.basis.util.reflect;

import com.misalia.basis.util.codec.ProgramConsistencyException;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class MethodAccessor implements Accessor {
  /**
   * One shared empty argument array is reused for every invocation.
   */
  private static final Object[] NO_ARGS = new Object[0];
  private final Method method;

  public MethodAccessor(Method m) {
    method = m;
    // Made accessible once here so private methods can be invoked by later get calls.
    method.setAccessible(true);
  }

  @Override
  public Object get(Object obj) {
    try {
      return method.invoke(obj, NO_ARGS);
    } catch (Exception e) {
      final String debugString =
          "Class:["
              + obj.getClass().getName()
              + "], "
              + "Method:["
              + method.getName()
              + "], "
              + "Modifiers:["
              + Modifier.toString(method.getModifiers())
              + "]";

      throw new ProgramConsistencyException(getClass(), "get(Object)", e, debugString);
    }
  }

  @Override
  public Class getType() {
    return method.getReturnType();
  }

  @Override
  public String getName() {
    // Tries the "get" prefix, then "is", then falls back to the raw name: getWidth gives "width",
    // isOpen gives "open", size stays "size".
    final String property = beanPropertyName(method, "get");
    if (property != null) return property;

    final String isProperty = beanPropertyName(method, "is");
    if (isProperty != null) return isProperty;

    return method.getName();
  }

  private static String beanPropertyName(Method method, String prefix) {
    final String methodName = method.getName();

    if (!methodName.startsWith(prefix)) {
      return null;
    }

    // A name that is only the prefix, such as "get", is not treated as a property.
    if (methodName.length() < prefix.length() + 1) {
      return null;
    }

    // Requires an upper-case letter after the prefix, so "issue" and "getaway" keep their full
    // names.
    if (!Character.isUpperCase(methodName.charAt(prefix.length()))) {
      return null;
    }

    // Only the first letter is lowered, so "getURL" gives "uRL".
    return Character.toLowerCase(methodName.charAt(prefix.length()))
        + methodName.substring(prefix.length() + 1);
  }

  @Override
  public String toString() {
    return method.getName();
  }
}
