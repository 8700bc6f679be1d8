package com.misalia.basis.database;

/**
 * What differs between the kinds of database the server keeps its data in, as far as the server
 * itself asks the database about its state. The server binds the one of the configured kind.
 */
public interface DatabaseSupport {

    /**
     * @return a query of one row and two counts: the connections to the server's database that run
     *         a statement now, and those that are open and idle
     */
    String getConnectionCountQuery();
}
