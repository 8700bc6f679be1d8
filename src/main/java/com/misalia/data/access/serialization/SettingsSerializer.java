package com.misalia.data.access.serialization;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

/**
 * Writes a settings bean (public no-argument constructor, getters and setters of plain values) as
 * the properties text that an application keeps its settings in; {@link SettingsResolver} reads it
 * back.
 */
public class SettingsSerializer {

    public String serialize(final Object settings) {
        final Properties values = new Properties();
        try {
            for (final PropertyDescriptor property : Introspector.getBeanInfo(settings.getClass(), Object.class)
                    .getPropertyDescriptors()) {
                if (property.getReadMethod() == null || property.getWriteMethod() == null) {
                    continue;
                }
                final Object value = property.getReadMethod().invoke(settings);
                if (value != null) {
                    values.setProperty(property.getName(), value.toString());
                }
            }
            final StringWriter out = new StringWriter();
            values.store(out, null);
            return out.toString();
        } catch (final IntrospectionException | IllegalAccessException | InvocationTargetException | IOException e) {
            throw new IllegalArgumentException("Settings of type " + settings.getClass().getName() + " cannot be written.", e);
        }
    }
}
