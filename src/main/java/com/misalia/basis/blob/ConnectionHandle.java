package com.misalia.basis.blob;

import java.sql.Connection;

/**
 * Prepares and wraps {@link Connection} objects.
 */
public interface ConnectionHandle {

    /**
     * Prepares the given connection for use.
     * 
     * @param connection
     *            A database connection to be prepared.
     */
    void prepareConnection( Connection connection );

    /**
     * Returns a handle for the given connection.
     * 
     * @param connection
     *            A database connection.
     * @param readOnly
     *            Desired read-only state of the returned connection.
     * @return A handle for the connection.
     * @see #prepareConnection
     */
    ConnectionHandle withReadOnly( Connection connection, boolean readOnly );
}
