package com.misalia.basis.util.io;

import com.misalia.basis.util.codec.ProgramConsistencyException;
import com.misalia.basis.util.codec.TextUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * A facade for multiple ways in which text can be read from resources.
 */
public class ResourceUtil {


    /**
     * Makes utility class private
     */
    private ResourceUtil() { }


    // alternative interface

    /**
     * Returns the resource stream of the class loader, null if absent.
     * @param classLoader the class loader to get the resource from
     * @param fullResourceName the full resource name
     * @return an input stream, null if the resource is not found
     */
    public static InputStream openStream( final ClassLoader classLoader, final String fullResourceName ) {
        // Unlike the package-based overload, this returns null when the resource is missing and
        // uses the name exactly as given, with no package prefix.
        return classLoader.getResourceAsStream( fullResourceName );
    }


    /**
     * Same as {@link #openStream} but returns a Reader.
     * @param classLoader the class loader to get the resource from
     * @param fullResourceName the full resource name
     * @return a reader
     */
    public static Reader openReader( final ClassLoader classLoader, final String fullResourceName ) {
        final InputStream in = openStream( classLoader, fullResourceName );
        // The text is always decoded as UTF-8, whatever the platform default is.
        return new InputStreamReader( in, TextUtils.UTF_8 );
    }


    /**
     * Same as {@link #openStream} but returns a String.
     * @param classLoader the class loader to get the resource from
     * @param fullResourceName the full resource name
     * @return a string
     */
    public static String readString( final ClassLoader classLoader, final String fullResourceName ) {
        // The resource name is used as given, relative to the class loader root.
        return StreamUtil.readString( openReader( classLoader, fullResourceName ) );
    }




    /**
     * Returns a non-null resource stream in a given package.
     * The resource name is package + '/' + resourceName.
     * If the resource does not exist, a ProgramConsistencyException is thrown.
     * @param owner a class in the resource's package
     * @param resourceName the resource name
     * @return a non-null, buffered, open input stream
     * @throws com.misalia.basis.util.codec.ProgramConsistencyException if the resource is not found
     */
    public static InputStream openStream( final Class owner, final String resourceName ) {
        // The name is resolved in the owner's package. For example, an owner in
        // com.misalia.basis.util.io with "x.txt" gives
        // "com/misalia/basis/util/io/x.txt". A null package is rejected by
        // resourceFullName.
        return openStream( owner.getClassLoader(), owner.getPackage(), resourceName );
    }


    /**
     * Returns a non-null resource stream in a given class loader.
     * If the resource does not exist, a ProgramConsistencyException is thrown.
     * @param classLoader application's class loader
     * @param owningPackage the resources's package
     * @param resourceName the resource name
     * @return a non-null input stream
     * @throws com.misalia.basis.util.codec.ProgramConsistencyException if the resource is not found
     */
    public static InputStream openStream( final ClassLoader classLoader, final Package owningPackage, final String resourceName ) {
        // The class loader is checked before the name is built, so a null loader fails with
        // IllegalArgumentException, not a NullPointerException.
        if ( null == classLoader ) {
            throw new IllegalArgumentException( "ResourceUtil.getResourceAsStream: " + "Class loader must not be null." );
        }

        // The name has no leading slash, because class loader resource names are relative to the
        // root.
        final String fullResourceName   = resourceFullName( owningPackage, resourceName );
        final InputStream in = classLoader.getResourceAsStream( fullResourceName );

        // A missing resource is treated as a programming error and reported unchecked, never as
        // null.
        if ( null == in ) {
            throw new ProgramConsistencyException(
                    ResourceUtil.class,
                    "getResourceAsStream",
                    null,
                    "Resource not found. Package: \"" + owningPackage.getName() +
                    "\", Resource name: \"" + resourceName + "\"."
            );
        }
        // The buffered wrapper owns the raw stream, so closing it closes both.
        return new BufferedInputStream( in );
    }


    /**
     * Same as {@link #openStream} but returns a String.
     * @param classLoader application's class loader
     * @param pack the resource's package
     * @param fullResourceName the resource name
     * @return the entire resource as a string
     */
    public static String readString( final ClassLoader classLoader, final Package pack, final String fullResourceName ) {
        final InputStream in = openStream( classLoader, pack, fullResourceName );

        Reader reader = null;
        try {
            reader = new InputStreamReader( in, TextUtils.UTF_8 );
            return StreamUtil.readString( reader );
        } finally {
            try {
                if ( null != reader ) { reader.close(); }
            } catch ( IOException e ) {
                // A failure on close is thrown from finally, so it replaces the string being
                // returned or any exception already in flight.
                throw new ProgramConsistencyException( StreamUtil.class, "getResourceAsString", e, "Could not close." );
            }
        }
    }


    /**
     * Same as {@link #openStream} but returns a String
     * @param owner a class whose class loader and package identify the resource
     * @param fullResourceName the resource name
     * @return the entire resource as a string
     */
    public static String readString( final Class owner, final String fullResourceName ) {
        return readString( owner.getClassLoader(), owner.getPackage(), fullResourceName );
    }


    /**
     * Same as {@link #openStream} but returns a String
     * @param owner an object whose class and package identify the resource
     * @param fullResourceName the resource name
     * @return the entire resource as a string
     */
    public static String readString( final Object owner, final String fullResourceName ) {
        // This uses the runtime class, so a subclass in another package looks in that subclass's
        // package.
        return readString( owner.getClass(), fullResourceName );
    }


    /**
     * Returns the full name of a package resource
     * @param owningPackage the resource's package
     * @param resourceName the resource name
     * @return owningPackage/resourceName, with all package separators replaced with slashes
     */
    private static String resourceFullName( final Package owningPackage, final String resourceName ) {
        if ( null == owningPackage ) {
            throw new IllegalArgumentException( "ResourceUtil.resourceFullName: Package must not be null." );
        }

        if ( null == resourceName ) {
            throw new IllegalArgumentException( "ResourceUtil.resourceFullName: Resource name must not be null." );
        }

        // For example, package "a.b" and "c.txt" give "a/b/c.txt".
        final String packageName    = owningPackage.getName().replace( '.', '/' );
        return packageName + "/" + resourceName;
    }

}
