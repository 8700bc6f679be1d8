/*
 * Accessor over a reflected field: get reads the field's value from the given object, while
 * getType, getName and toString come straight from the field.
 */
package com.misalia.basis.util.reflect;

import com.misalia.basis.util.codec.ProgramConsistencyException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class FieldAccessor implements Accessor {
  private final Field field;

  public FieldAccessor(Field f) {
    field = f;
    // Made accessible once here so later get calls can read private fields.
    field.setAccessible(true);
  }

  @Override
  public Object get(Object obj) {
    try {
      return field.get(obj);
    } catch (IllegalAccessException e) {
      // The message names the object's class, the field and its modifiers so a failure can be
      // traced to the exact member.
      final String debugString =
          "Class:["
              + obj.getClass().getName()
              + "], "
              + "Field:["
              + field.getName()
              + "], "
              + "Modifiers:["
              + Modifier.toString(field.getModifiers())
              + "]";

      throw new ProgramConsistencyException(getClass(), "get(Object)", e, debugString);
    }
  }

  @Override
  public Class getType() {
    return field.getType();
  }

  @Override
  public String getName() {
    return field.getName();
  }

  @Override
  public String toString() {
    return field.getName();
  }
}
