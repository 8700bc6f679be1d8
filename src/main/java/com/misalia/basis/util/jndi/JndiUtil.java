package com.misalia.basis.util.jndi;

import java.util.HashMap;
import java.util.Map;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * Reads settings from a JNDI environment context, with a default for names that are not bound.
 */
public final class JndiUtil {

    private JndiUtil() {
    }

    /**
     * @return the bound object, or defaultValue when the name is not bound
     */
    public static Object lookup(final Context context, final String name, final Object defaultValue)
            throws NamingException {
        try {
            return context.lookup(name);
        } catch (NameNotFoundException e) {
            return defaultValue;
        }
    }

    /**
     * As lookup, with any naming failure rethrown unchecked.
     */
    public static Object lookupValue(final Context context, final String name, final Object defaultValue) {
        try {
            return lookup(context, name, defaultValue);
        } catch (NamingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The bindings of the subcontext under name, by their names; defaultValue when the name is not
     * bound.
     */
    public static Map<String, Object> lookupMap(final Context context, final String name,
            final Map<String, ?> defaultValue) {
        try {
            final Map<String, Object> result = new HashMap<>();
            final NamingEnumeration<Binding> bindings = context.listBindings(name);
            while (bindings.hasMore()) {
                final Binding binding = bindings.next();
                result.put(binding.getName(), binding.getObject());
            }
            return result;
        } catch (NameNotFoundException e) {
            return defaultValue == null ? null : new HashMap<>(defaultValue);
        } catch (NamingException e) {
            throw new IllegalStateException(e);
        }
    }
}
