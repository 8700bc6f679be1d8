/*
 * Rebuilds a settings bean from Java properties text. resolve creates the bean through the type's
 * no-argument constructor and loads the text. For each bean property that has a setter and a value
 * in the text, it converts the string with parse and calls the setter. Reflection, introspection
 * and read failures become an IllegalArgumentException naming the type.
 */
package com.misalia.data.access.serialization;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

/**
 * Reads a settings bean back from the properties text that {@link SettingsSerializer} wrote. A
 * property missing from the text keeps the bean's default; empty text gives the defaults.
 */
public class SettingsResolver {

    public Object resolve(final Class<?> type, final String text) {
        try {
            final Object settings = type.getDeclaredConstructor().newInstance();
            final Properties values = new Properties();
            if (text != null) {
                values.load(new StringReader(text));
            }
            // Object.class as stop class leaves out getClass.
            for (final PropertyDescriptor property : Introspector.getBeanInfo(type, Object.class).getPropertyDescriptors()) {
                final String value = values.getProperty(property.getName());
                // A value for a property without a setter is ignored.
                if (value == null || property.getWriteMethod() == null) {
                    continue;
                }
                // A malformed number throws NumberFormatException, which the catch below does not
                // wrap.
                property.getWriteMethod().invoke(settings, parse(property.getPropertyType(), value));
            }
            return settings;
        } catch (final ReflectiveOperationException | IntrospectionException | IOException e) {
            throw new IllegalArgumentException("Settings of type " + type.getName() + " cannot be read.", e);
        }
    }

    private static Object parse(final Class<?> type, final String value) {
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(value);
        }
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(value);
        }
        if (type == long.class || type == Long.class) {
            return Long.valueOf(value);
        }
        if (type == double.class || type == Double.class) {
            return Double.valueOf(value);
        }
        if (type == float.class || type == Float.class) {
            return Float.valueOf(value);
        }
        if (type == short.class || type == Short.class) {
            return Short.valueOf(value);
        }
        // The text must match a constant's name exactly: "RED" resolves, "red" throws.
        if (type.isEnum()) {
            return Enum.valueOf(type.asSubclass(Enum.class), value);
        }
        // Strings and any other type receive the raw text.
        return value;
    }
}
