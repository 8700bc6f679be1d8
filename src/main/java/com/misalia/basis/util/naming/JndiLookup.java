package com.misalia.basis.util.naming;

import com.misalia.basis.util.logging.TraceLogger;

import java.util.HashMap;
import java.util.Map;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * Helps with JNDI lookups.
 */
public final class JndiLookup {

    private static final TraceLogger log    = new TraceLogger( JndiLookup.class );


    /**
     * Utility class, can't be instantiated.
     */
    private JndiLookup() { }


    /**
     * Returns the object in the naming (JNDI) context identified by name,
     * if any, defaultValue if not.
     * This methods shortens the following boilerplate
     * <pre>
     * {@code
     * try {
     *     return namingContext.lookup( name );
     * } catch ( NameNotFoundException e ) {
     *     return defaultValue
     * }
     * }
     * </pre>
     *
     * @param namingContext such as an InitialContext or Environment
     * @param name the name of the object to lookup
     * @param defaultValue a default in case name cannot be found
     * @return the object found, defaultValue if absent
     * @throws NamingException errors detected by context do bubble up
     */
    public static <T> T lookupOrDefault( final Context namingContext, final String name, final T defaultValue ) throws NamingException {

        T returnValue   = null;
        try {
            // Only NameNotFoundException maps to the default. Other NamingExceptions propagate.
            final Object result = namingContext.lookup( name );
            log.traceJoined( name, result );
            // A name bound to null also yields defaultValue. The cast is unchecked, so a wrong
            // type fails at the caller.
            returnValue = ( null == result ) ? defaultValue : (T)result;
        } catch ( NameNotFoundException e ) {
            returnValue = defaultValue;
        }

        return returnValue;
    }


    /**
     * Returns all the objects bound to given context and/or sub-context.
     * Returns a default if the name cannot be found.
     * @param context to list the bindings
     * @param name the name of the context to list
     * @param defaultValue used if the name cannot be found
     * @return the set of bindings
     * @throws NamingException other errors detected by context do bubble up
     */
    public static <T> Map<String, T> listBindingsOrDefault( final Context context, final String name, final Map<String, T> defaultValue ) throws NamingException {
        try {

            // A new map is built on each call. Its iteration order is not defined, and a repeated
            // name keeps the last object.
            final Map<String, T> result  = new HashMap();
            // Binding names are relative to the listed context, not full names.
            final NamingEnumeration<Binding> e  = context.listBindings( name );

            while ( e.hasMoreElements() ) {
                final Binding b = e.nextElement();
                log.trace( b );

                // Objects are not type-checked, so a wrong type fails only when the caller uses
                // it.
                result.put( b.getName(), (T) b.getObject() );
            }

            return result;

        } catch ( NameNotFoundException e ) {
            // The default is returned as given and may be null.
            return defaultValue;
        }
    }
}
