package com.misalia.basis.data;

/**
 * The database management systems the server can keep its data in.
 */
public enum Dbms {
    /** The embedded H2 database. */
    H2("org.h2.Driver"),
    /** An external SQL database, set up by migration scripts. */
    SQL("org.postgresql.Driver");

    /** The system used when the settings name none. */
    public static final Dbms DEFAULT = H2;

    /** Whether the server can reach the system: its JDBC driver is on the class path. */
    public final boolean available;

    Dbms(final String driver) {
        this.available = isLoadable(driver);
    }

    private static boolean isLoadable(final String className) {
        try {
            Class.forName(className, false, Dbms.class.getClassLoader());
            return true;
        } catch (final ClassNotFoundException e) {
            return false;
        }
    }
}
