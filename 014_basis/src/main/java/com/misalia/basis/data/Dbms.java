package com.misalia.basis.data;

/**
 * The database management systems the server can keep its data in.
 */
public enum Dbms {
    /** The embedded H2 database. */
    H2,
    /** An external SQL database, set up by migration scripts. */
    SQL;

    /** The system used when the settings name none. */
    public static final Dbms DEFAULT = H2;
}
