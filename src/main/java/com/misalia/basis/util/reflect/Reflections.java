/*
 * Wraps common reflection calls so their checked exceptions and class-loading errors turn into
 * ProgramConsistencyException carrying the class or constructor name involved, letting callers
 * skip try/catch. forEachField hands every declared field of a class and its superclasses to a
 * Processor.
 */
package com.misalia.basis.util.reflect;

import com.misalia.basis.util.collections.Processor;
import com.misalia.basis.util.codec.ProgramConsistencyException;
import com.misalia.basis.util.logging.TraceLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public final class Reflections {
  private static final Class owner = Reflections.class;
  /**
   * Trace logger for this class, used to record failed class loads before they are rethrown.
   */
  private static final TraceLogger log = new TraceLogger(owner);

  public static Class forName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Logs the failing name before throwing so class-loading problems show up in the trace.
      log.traceJoined("Class loading failed - ClassNotFoundException.", className);
      throw new ProgramConsistencyException(
          Reflections.class, "getClass", e, "Class name: \"" + className + "\"");
    } catch (NoClassDefFoundError e) {
      log.traceJoined("Class loading failed - NoClassDefFoundError.", className);
      throw new ProgramConsistencyException(
          Reflections.class, "getClass", e, "Class name: \"" + className + "\"");
    }
  }

  public static Object newInstance(Class cls) {
    try {
      // Needs an accessible no-argument constructor; exceptions the constructor itself throws are
      // not caught here and pass through as thrown.
      return cls.newInstance();
    } catch (InstantiationException e) {
      throw new ProgramConsistencyException(
          Reflections.class, "newInstance", e, "Class name: \"" + cls.getName() + "\"");
    } catch (IllegalAccessException e) {
      throw new ProgramConsistencyException(
          Reflections.class, "newInstance", e, "Class name: \"" + cls.getName() + "\"");
    }
  }

  public static Object newInstance(Constructor ctor, Object[] args) {
    try {
      // args must match the constructor's parameters in count and type; InvocationTargetException
      // wraps whatever the constructor threw.
      return ctor.newInstance(args);
    } catch (InstantiationException e) {
      throw new ProgramConsistencyException(
          Reflections.class, "newInstance", e, "Constructor: \"" + ctor.toString() + "\"");
    } catch (IllegalAccessException e) {
      throw new ProgramConsistencyException(
          Reflections.class, "newInstance", e, "Constructor: \"" + ctor.toString() + "\"");
    } catch (InvocationTargetException e) {
      throw new ProgramConsistencyException(
          Reflections.class, "newInstance", e, "Constructor: \"" + ctor.toString() + "\"");
    }
  }

  public static Constructor getDeclaredConstructor(Class cls, Class[] ctorParameterTypes) {
    try {
      // Finds constructors of any visibility declared by cls itself, never inherited ones.
      return cls.getDeclaredConstructor(ctorParameterTypes);
    } catch (NoSuchMethodException e) {
      throw new ProgramConsistencyException(
          Reflections.class, "getDeclaredConstructor", e, "Class: \"" + cls.getName() + "\"");
    } catch (SecurityException e) {
      throw new ProgramConsistencyException(
          Reflections.class, "getDeclaredConstructor", e, "Class: \"" + cls.getName() + "\"");
    }
  }

  public static final void forEachField(Class type, Processor<Field> processor) {
    // Walks from type up to Object, whose superclass is null, so the class's own fields come
    // before each ancestor's; interfaces are not visited and a null type processes nothing.
    for (Class cls = type; cls != null; cls = cls.getSuperclass()) {
      Field[] fields = cls.getDeclaredFields();
      for (Field f : fields) {
        processor.process(f);
      }
    }
  }
}
